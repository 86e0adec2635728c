package com.bbpos.bbdevice001;

/**
 * Only one finished frame is held at a time. While frameReady is set, a frame that completes is
 * not swapped in, and its bytes are overwritten by the next frame.
 */
final class AudioFrameDecoder {
	// assembles received bits into frames using two alternating buffers. The end of a frame is detected either by
	// silence (the state going back to idle after data) or by the length field in the frame header.
		
	protected static final byte[] PREAMBLE_PATTERN = { (byte)0xB7, (byte)0x41, (byte)0xB0, (byte)0x44 };

	// decoder states
	enum DecodeState {IDLE, PREAMBLE, DATA};;
	private DecodeState state;
	private DecodeSettings.DecodeMode mode; // decode mode
	private int sampleRate; // audio sampling rate
	private int bitRate; // bit rate
	private double samplesPerBit; 
	//  percent references for bit audio timings
	private double quarterBit; // reference quarter bit time in audio samples
	private double fortyPercentBit; // reference forty percent bit time in audio samples
	private double fortyFivePercentBit; // reference forty-five percent bit time in audio samples
	private double fiftyFivePercentBit; // reference fifty-five percent bit time in audio samples
	private double sixtyPercentBit; // reference sixty percent bit time in audio samples
	private double threeQuarterBit; // reference three-quarter bit time in audio samples
	private double oneAndQuarterBit; // reference one + quarter bit time in audio samples
	private double oneAndThreeQuarterBit; // reference one + three-quarter bit time in audio samples
	private double twoAndQuarterBit; // reference two + quarter bit time in audio samples
	protected double sixBitTimeout; // reference six bit timeout in audio samples

	protected boolean headerReady;
	private byte headerByte; // first byte of the frame, once it has been received
	protected boolean frameReady;
	private byte[] bufferA;
	private byte[] bufferB;
	private byte[] activeBuffer;
	private byte[] completedBuffer;
	/**
	 * Count of whole bytes in activeBuffer; the bit being filled sits at this index under bitMask.
	 */
	private int byteIndex;
	private int completedLength;
	private int dataLength;
	private int fieldLength;
	private byte bitMask;
	private FieldSpec[] fieldSpecs;

	public AudioFrameDecoder(DecodeSettings.DecodeMode mode, int bitRate, int sampleRate,FieldSpec[] fieldSpecs){
		state = DecodeState.IDLE;
		frameReady = false;
		bufferA = new byte[2048];
		bufferB = new byte[2048];
		activeBuffer = bufferA;
		completedBuffer = null;
		byteIndex = 0;
		completedLength = 0;
		dataLength = 0;
		fieldLength = 0;
		bitMask = (byte)0x80;
		headerByte = 0;
		headerReady = false;
		this.fieldSpecs = fieldSpecs;
		setMode(mode);
		// The sample rate must be set before setBitRate, which divides by it. Any sampleRate
		// argument other than 16000 leaves 44100 in effect.
		this.sampleRate = 44100; // set to the default value first
		setBitRate(bitRate);
		if( sampleRate==16000 ){
			setSampleRate( sampleRate );
		}

		reset();
	}

	DecodeState getState(){
		return state;
	}

	DecodeSettings.DecodeMode getMode(){
		return mode;
	}

	double getSamplesPerBit(){
		return samplesPerBit;
	}

	double getQuarterBit(){
		return quarterBit;
	}

	double getFortyPercentBit(){
		return fortyPercentBit;
	}

	double getSixtyPercentBit(){
		return sixtyPercentBit;
	}

	double getThreeQuarterBit(){
		return threeQuarterBit;
	}

	double getOneAndQuarterBit(){
		return oneAndQuarterBit;
	}

	double getOneAndThreeQuarterBit(){
		return oneAndThreeQuarterBit;
	}

	double getTwoAndQuarterBit(){
		return twoAndQuarterBit;
	}

	void reset(){
		// set the FSM to the idle state, allocate new buffers, clear bit position
		state = DecodeState.IDLE;

		bufferA = new byte[2048];
		bufferB = new byte[2048];

		activeBuffer = bufferA;
		completedBuffer = null;
		byteIndex = 0;
		completedLength = 0;
		bitMask = (byte)0x80;
		frameReady = false;
		dataLength = 0;
		fieldLength = 0;
		headerByte = 0;
		headerReady = false;
	}

	void appendBit( byte value ){
		// expects 0 for 0 bit, 1 for 1 bit, other values leave the bit unchanged
		if( value == 0 ){
			activeBuffer[ byteIndex ] &= ~bitMask;
		}else if( value==1 ){
			activeBuffer[ byteIndex ] |= bitMask;
		}
		// move bit mask over one position (right logical shift) (the and clears the sign bit carried in by the signed shift)
		bitMask >>= 1;
		// Without the mask, 0x80 would shift to 0xC0 because the byte is sign-extended to int.
		// With it, 0x80 becomes 0x40, and after the eighth bit 0x01 becomes 0.
		bitMask &= 0x7F;
		// headerByte becomes available only once the first byte is complete and a bit of the
		// second has arrived.
		if( byteIndex < 2 ){
			// calculate header byte
			if( byteIndex == 0){
				headerByte = 0;
				headerReady = false;
			}else if( byteIndex == 1 ){
				headerByte = activeBuffer[ 0 ];
				headerReady =  true;
			}
		}
		if( bitMask == 0 ){
			// mask was shifted out, reset mask, step to next byte
			bitMask = (byte)0x80;
			byteIndex++;
			if( mode == DecodeSettings.DecodeMode.SILENCE ){
				// end of frame is detected on state change
			}else if( mode == DecodeSettings.DecodeMode.LENGTH ){
				if( fieldSpecs != null){
					// Called once per completed byte, so parseFrameHeader sees byteIndex as the
					// number of whole bytes received.
					parseFrameHeader();
				}
			}
			// A frame that fills the buffer completes above; past the last index, further bits
			// keep overwriting byte 2047.
			if( byteIndex > 2047 ){
				byteIndex = 2047;
			}
		}
	}

	void setState( DecodeState fsmState ){
		DecodeState prevState = state;
		if( fsmState != state ){
			state = fsmState;
			// enter state
			if( state == DecodeState.IDLE ){
				if( mode == DecodeSettings.DecodeMode.SILENCE ){
					if( prevState == DecodeState.DATA ){
						// If the previous frame has not been taken, this one is dropped and the
						// reset below reuses the active buffer.
						if( !frameReady ){
							// mark complete frame
							// switch active buffer
							if( activeBuffer == bufferA ){
								activeBuffer = bufferB;
								completedBuffer = bufferA;
							}else{
								activeBuffer = bufferA;
								completedBuffer = bufferB;
							}
							frameReady = true;
							// Only whole bytes count; a partly filled last byte is left out of the
							// frame.
							completedLength = byteIndex;
							byteIndex = 0;
							bitMask = (byte)0x80;
						}
					}
				}else if( mode == DecodeSettings.DecodeMode.LENGTH ){
					// nothing required in length mode
				}
				// restart at the beginning of the active buffer
				byteIndex = 0;
				bitMask = (byte)0x80;
			}else if( state == DecodeState.PREAMBLE ){
				// Starting a new preamble clears frameReady, so a frame not yet fetched with
				// getFrame is lost.
				frameReady = false;
				dataLength = 0;
				fieldLength = 0;
				byteIndex = 0;
				bitMask = (byte)0x80;
			}else if( state == DecodeState.DATA ){
				headerByte = 0;
				headerReady = false;
			}
		}

		// known state transitions, no action is taken
		if( prevState != state ){
			if( prevState == DecodeState.IDLE && state == DecodeState.PREAMBLE ){
			}else if( prevState == DecodeState.PREAMBLE && state == DecodeState.DATA ){
			}else if( prevState == DecodeState.DATA && state == DecodeState.IDLE ){
			}else if( prevState == DecodeState.PREAMBLE && state == DecodeState.IDLE ){
			}
		}
	}

	/**
	 * Call only after frameReady is set; before the first frame, completedBuffer is null. The copy
	 * keeps the result intact once the buffers swap again.
	 */
	byte[] getFrame(){
		// copies the completed buffer to a new array
		byte frame[] = new byte[completedLength];
		System.arraycopy( completedBuffer, 0, frame, 0, completedLength );
		frameReady = false;
		headerReady = false;
		headerByte = 0;
		return frame;		
	}

	void setMode(DecodeSettings.DecodeMode decodeMode){
		mode = decodeMode;
	}

	void setBitRate(int bitRate){
		this.bitRate = bitRate;
		samplesPerBit = (double)sampleRate / this.bitRate;
		updateTimings();
	}

	void setSampleRate( int sampleRate ){
		// set the sample rate and adjust samples per bit accordingly
		this.sampleRate = sampleRate;
		samplesPerBit = (double)this.sampleRate / bitRate; 
		updateTimings();
	}

	/**
	 * Returns true only when this byte completes a frame. Any rejection sends the decoder back to
	 * IDLE.
	 */
	private boolean parseFrameHeader(){
		int mask = 0x00ff;
		int frmTypeId = 0;
		int value = 0;
		boolean ready = false;
		boolean typeFound = false;
		frmTypeId = (int)activeBuffer[0] & mask;

		if(byteIndex==1){
			// processing frame type
			for(FieldSpec spec:fieldSpecs){
				if( frmTypeId == spec.frameType){
					fieldLength = spec.headerLength;
					typeFound = true;
					break;
				}
			}
			if(!typeFound){
				setState(DecodeState.IDLE);
				return ready;
			}			
		} else if( byteIndex==4 ){
			// read the little-endian data length from the length field
			for(FieldSpec spec:fieldSpecs){
				if( frmTypeId == spec.frameType){
					dataLength = 0;
					for( int x=0; x<spec.lengthBytes; x++ ){
						// Little-endian: bytes 0x10 then 0x02 give 0x0210 = 528. The length field
						// must lie within the first four bytes, since it is read when byteIndex is
						// 4.
						value = ((int)activeBuffer[ spec.lengthOffset + x] & mask ) << 8*x;
						dataLength = dataLength | value;
					}
					break;
				}
			}
			// Header plus data must fit the 2048-byte buffer.
			if( dataLength < 0 || fieldLength < 0 || dataLength > activeBuffer.length - fieldLength ){
				// frame cannot fit in the receive buffer
				setState(DecodeState.IDLE);
				return ready;
			}
		} else if( byteIndex > 4 ){
			// check for end of frame once header and data length are known
			if( byteIndex >= fieldLength + dataLength ){
				// enter idle state
				setState(DecodeState.IDLE);
				if( !frameReady ){
					// mark complete frame
					// switch active buffer
					if( activeBuffer == bufferA ){
						activeBuffer = bufferB;
						completedBuffer = bufferA;
					}else{
						activeBuffer = bufferA;
						completedBuffer = bufferB;
					}
					frameReady = true;
					byteIndex = 0;
					bitMask = (byte)0x80;
					// The length comes from the header because setState(IDLE) above has already
					// reset byteIndex to 0.
					completedLength =  fieldLength + dataLength ;
					ready = true;
				}
			}
		}
		return ready;
	}
	
	private void updateTimings(){
		// With 44100 samples and a bit rate of 2205, samplesPerBit is 20. That gives quarterBit 5,
		// fortyPercentBit 8, twoAndQuarterBit 45 and sixBitTimeout 120 samples.
		quarterBit = getSamplesPerBit()*0.25;
		fortyPercentBit = getSamplesPerBit()*0.4; 
		fortyFivePercentBit = getSamplesPerBit()*0.45; 
		fiftyFivePercentBit = getSamplesPerBit()*0.55;
		sixtyPercentBit = getSamplesPerBit()*0.6;
		threeQuarterBit = getSamplesPerBit()*0.75;
		oneAndQuarterBit = getSamplesPerBit()*1.25;
		oneAndThreeQuarterBit = getSamplesPerBit()*1.75; 
		twoAndQuarterBit = getSamplesPerBit()*2.25;
		sixBitTimeout = getSamplesPerBit()*6;
	}

}

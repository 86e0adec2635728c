package com.bbpos.bbdevice001;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.Hashtable;

/**
 * The link to the reader below CommandDispatcher. It writes each command's frame to the link and
 * reads the reader's frames on its own thread, handing each whole frame to the dispatcher. Frames
 * are read from the Bluetooth socket, the piped input a GATT callback fills, or the given input
 * stream, whichever is present; they are written to the socket, the GATT characteristic, the given
 * output stream or the piped output.
 */
class Channel {

    /**
     * Code of each connection mode, sent in tag DF39 of the commands that start a transaction.
     */
    static final Hashtable<BBDeviceController.ConnectionMode, Integer> modeCodes = new Hashtable<BBDeviceController.ConnectionMode, Integer>();

    static {
        modeCodes.put(BBDeviceController.ConnectionMode.AUDIO, 1);
        modeCodes.put(BBDeviceController.ConnectionMode.BLUETOOTH, 2);
        modeCodes.put(BBDeviceController.ConnectionMode.SERIAL, 3);
    }

    /**
     * False only for an audio link whose audio path has not started yet.
     */
    boolean ready;

    private final BBDeviceController device;
    private final CommandDispatcher dispatcher;
    private final BBDeviceController.ConnectionMode mode;
    private final BluetoothSocket socket;
    private final BluetoothGatt gatt;
    private final BluetoothGattCharacteristic characteristic;
    private final Object lock;
    private InputStream input;
    private OutputStream output;
    private volatile boolean running = true;
    private Thread readerThread;

    Channel(BBDeviceController device, CommandDispatcher dispatcher, BBDeviceController.ConnectionMode mode, BluetoothSocket socket,
            BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, PipedInputStream pipedInput, boolean audioStarted,
            Object lock, Hashtable<String, String> settings, InputStream input, OutputStream output, PipedInputStream pipedInput2,
            PipedOutputStream pipedOutput) {
        this.device = device;
        this.dispatcher = dispatcher;
        this.mode = mode;
        this.socket = socket;
        this.gatt = gatt;
        this.characteristic = characteristic;
        this.lock = (lock != null) ? lock : new Object();
        this.ready = (mode != BBDeviceController.ConnectionMode.AUDIO) || audioStarted;
        try {
            if (socket != null) {
                this.input = socket.getInputStream();
                this.output = socket.getOutputStream();
            } else {
                this.input = (pipedInput != null) ? pipedInput : (input != null) ? input : pipedInput2;
                this.output = (output != null) ? output : pipedOutput;
            }
        } catch (IOException e) {
            device.reportError(BBDeviceController.ErrorCode.COMM_ERROR, e.getMessage() == null ? "" : e.getMessage());
        }
        if (this.input != null) {
            readerThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    readFrames();
                }
            }, "bbdevice-channel");
            readerThread.start();
        }
    }

    BBDeviceController.ConnectionMode getMode() {
        return mode;
    }

    /**
     * An audio link waits up to three seconds for its audio path; other links are always ready.
     */
    void waitForAudio() {
        if (mode != BBDeviceController.ConnectionMode.AUDIO) {
            ready = true;
            return;
        }
        synchronized (lock) {
            long end = System.currentTimeMillis() + 3000;
            long remaining;
            while (!ready && (remaining = end - System.currentTimeMillis()) > 0) {
                try {
                    lock.wait(remaining);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    void send(Command command) {
        byte[] frame = command.toFrame();
        try {
            synchronized (this) {
                if (output != null) {
                    output.write(frame);
                    output.flush();
                } else if (gatt != null && characteristic != null) {
                    characteristic.setValue(frame);
                    gatt.writeCharacteristic(characteristic);
                } else {
                    device.reportError(BBDeviceController.ErrorCode.COMM_LINK_UNINITIALIZED, "");
                }
            }
        } catch (IOException e) {
            device.reportError(BBDeviceController.ErrorCode.COMM_ERROR, e.getMessage() == null ? "" : e.getMessage());
        }
    }

    /**
     * Stops handing frames to the dispatcher; the link stays open.
     */
    void stop() {
        running = false;
    }

    /**
     * Drops bytes already waiting on the link, left over from an earlier transaction, before a new
     * one starts.
     */
    void reset() {
        try {
            if (input != null && input.available() > 0) {
                input.skip(input.available());
            }
        } catch (IOException ignored) {
        }
    }

    void close() {
        running = false;
        try {
            if (socket != null) {
                socket.close();
            }
            if (input != null) {
                input.close();
            }
            if (output != null) {
                output.close();
            }
        } catch (IOException ignored) {
        }
        if (gatt != null) {
            gatt.close();
        }
    }

    private void readFrames() {
        try {
            while (true) {
                byte[] header = readFully(5);
                if (header == null) {
                    break;
                }
                int length = ((header[3] & 0xFF) << 8) | (header[4] & 0xFF);
                byte[] rest = readFully(length + 1);
                if (rest == null) {
                    break;
                }
                byte[] frame = new byte[header.length + rest.length];
                System.arraycopy(header, 0, frame, 0, header.length);
                System.arraycopy(rest, 0, frame, header.length, rest.length);
                if (running) {
                    dispatcher.handleIncomingFrame(frame, false);
                }
            }
        } catch (IOException e) {
            if (running) {
                device.reportError(BBDeviceController.ErrorCode.COMM_ERROR, e.getMessage() == null ? "" : e.getMessage());
            }
        }
    }

    private byte[] readFully(int count) throws IOException {
        byte[] buffer = new byte[count];
        int read = 0;
        while (read < count) {
            int n = input.read(buffer, read, count - read);
            if (n < 0) {
                return null;
            }
            read += n;
        }
        return buffer;
    }
}

/*
 * Sends void, preauth and refund requests to a payment server and turns the server's reply into a
 * PaymentResult for a listener. startTransaction builds a plain XML payload, wraps it in an
 * envelope whose action depends on the transaction type, encrypts the fields through SdkUtils and
 * posts it with postRedirect. handleResult takes the reply and decrypts it with decryptMessage. It
 * then parses the XML with parseResponse, or with parseExtendedResponse for preauth, which also
 * fills the receipt through parseReceipt. The parsers share the parsedValues map, from which
 * resolveErrorMessage and handleResult read the outcome; startTransaction must set transactionType
 * before a reply is handled, since every later step branches on it.
 */
package com.mivanor.wisepad.sdk.manager.transaction;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Xml;

import com.mivanor.network.http.ServerConnector;
import com.mivanor.wisepad.sdk.common.CommandCodes;
import com.mivanor.wisepad.sdk.common.PaymentResult;
import com.mivanor.wisepad.sdk.common.ReceiptData;
import com.mivanor.wisepad.sdk.common.SessionState;
import com.mivanor.wisepad.sdk.ServerConnector.ConnectionMode;
import com.mivanor.wisepad.sdk.exception.DetailedException;
import com.mivanor.wisepad.sdk.exception.SdkException;
import com.mivanor.wisepad.sdk.d.ResponseCallback;
import com.mivanor.wisepad.sdk.tlv.SdkUtils;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

public class TransactionProcessor extends ServerConnector {
	public boolean enabled = true;
	public String message = "";
	/**
	 * Only read into an unused local in parseReceipt; nothing in this class assigns it.
	 */
	SessionState state = null;
	private ResponseCallback listener = null;

	/**
	 * Flat map from tag name to element text, shared by the decrypt, parse and result steps; a
	 * later tag with the same name overwrites an earlier one.
	 */
	private HashMap<String, String> parsedValues = new HashMap<String, String>();
	/**
	 * Cleared by startTransaction and assigned only by parseReceipt; handleResult attaches it to
	 * the result when it is non-null.
	 */
	public ReceiptData receipt = null;

	public static enum TransactionType {
		TRX_VOID,
		TRX_REFUND,
		TRX_PREAUTH;
	}

	private Context context = null;
	/**
	 * Chooses the action tag of the request, the parser used on the reply, the ids read from it
	 * and the fallback error text.
	 */
	private TransactionType transactionType;
	
	public TransactionProcessor(Context context,
			ResponseCallback listener) {
		super(context);
		this.context = context;
		this.listener = listener;
	}

	/**
	 * htmlEncode escapes markup characters so the value cannot break the payload XML; null is
	 * returned as null, which string concatenation then writes as the text "null".
	 */
	private static String escapeXml(String value) {
		return value == null ? null : TextUtils.htmlEncode(value);
	}

	public void startTransaction(String txid, String mid, String cardName,
			String cardNumber, String cvv, String expiry, String batchNumber,
			String memo, String amount, ConnectionMode connectionMode,
			TransactionType transactionType) throws Exception {

		// The checks run in a fixed order: empty mid gives code 106, then empty txid gives 107,
		// then a missing listener gives 101, each before any field or static state changes.
		if (mid.length() == 0 ) {
			throw new SdkException(SdkUtils.getErrorMessage(context, 20007),
					106, SdkUtils.getErrorMessage(context, 20001));
		}

		if (txid.length() == 0 ) {
			throw new SdkException(SdkUtils.getErrorMessage(context, 20014),
					107, SdkUtils.getErrorMessage(context, 20001));
		}
		
		if (this.listener == null) {
			throw new SdkException(SdkUtils.getErrorMessage(context, 20002),
					101, SdkUtils.getErrorMessage(context, 20001));
		}
		this.transactionType = transactionType;
		this.receipt = null;
		// Called outside the try block, so its exceptions reach the caller without being wrapped
		// as code 104.
		SdkUtils.resolveNetworkSource(context, connectionMode);
		try {
			SessionState.merchantId = mid;
			String temp="";
			// The inner payload escapes only the card name and the memo; the other values are
			// inserted as given.
			temp = "<zz>";
			temp += "<a>" + SessionState.clientId + "</a>";
			temp += "<b>" + escapeXml(cardName) + "</b>";
			temp += "<c>" + cardNumber + "</c>";
			temp += "<d>" + cvv + "</d>";
			temp += "<e>" + expiry + "</e>";
			temp += "<f>" + batchNumber + "</f>";
			temp += "<g>none</g>";
			temp += "<h>none</h>";
			temp += "<i>1234567</i>";
			// Preauth and refund send the memo in j; void sends the amount there only when it is
			// non-empty, so a void with amount "" has no j element.
			if (transactionType == TransactionType.TRX_PREAUTH || transactionType == TransactionType.TRX_REFUND) {
				temp += "<j>" + escapeXml(memo) + "</j>";
			} else if (amount.length() > 0) {
				temp += "<j>" + amount + "</j>";
			}
			temp += "</zz>";
			
			// In the envelope, each identifier is encrypted on its own, while the whole inner
			// payload is encrypted as one block with the context.
			StringBuffer sb = new StringBuffer();
			
			if (transactionType == TransactionType.TRX_VOID) {
				sb = sb.append("<d act=\"wm51\"><a>");
			} else if (transactionType == TransactionType.TRX_PREAUTH) {
				sb = sb.append("<d act=\"wm57\"><a>");
			} else if (transactionType == TransactionType.TRX_REFUND) {
				sb = sb.append("<d act=\"wm60\"><a>");
			}
			
			sb.append("<b>" + SdkUtils.encrypt(txid) + "</b>");
			sb.append("<c>" + SdkUtils.encrypt(CommandCodes.getCode())
					+ "</c>");
			sb.append("<d>" + SdkUtils.encrypt(SessionState.merchantId) + "</d>");
			sb.append("</a>");
			sb.append("<b><c>" + SdkUtils.encrypt(temp, context) + "</c></b>");
			sb.append("</d>");
			postRedirect(sb.toString());
			
		} catch (Exception e) {
			e.printStackTrace();
			StringWriter errors = new StringWriter();
			e.printStackTrace(new PrintWriter(errors));
			DetailedException ex = new DetailedException(
					SdkUtils.getErrorMessage(context, 20004), 104,
					SdkUtils.getErrorMessage(context, 20001));
			ex.setErrorDetails(errors.toString());
			throw ex;
		}
	}

	/**
	 * A non-empty transport errorCode skips all decoding and yields a failed result with that
	 * text; otherwise errorCode is reused to hold the first error found while decoding, and empty
	 * means success.
	 */
	@Override
	public void handleResult(String postData, String errorCode,
			String errorMsg) {
		if (errorCode.length() == 0) {
			try {
				// Cleared first so values from an earlier reply cannot leak into this one.
				this.parsedValues.clear();
				errorCode = decryptMessage(postData);
				if (errorCode.length() == 0) {
					String merchantResponse = parsedValues.get("TxMessage");
					if (merchantResponse == null) {
						errorCode = SdkUtils.getErrorMessage(context, 20005);
					} else {
						// Cleared again so that only the tags of the decrypted XML remain, which
						// drops the TxMessage entry.
						this.parsedValues.clear();
						if (transactionType == TransactionType.TRX_PREAUTH) {
							errorCode = parseExtendedResponse(merchantResponse);
						}
						else {
							errorCode = parseResponse(merchantResponse);
						}
						
						// Both parsers return "" unless they throw, so the outcome is decided by
						// resolveErrorMessage.
						if (errorCode.length() == 0) {
							errorCode = resolveErrorMessage();
						}
					}
				}
			} catch (Exception e) {
				if (transactionType == TransactionType.TRX_VOID) {
					errorCode = SdkUtils.getErrorMessage(context, 20023);
				} else if (transactionType == TransactionType.TRX_PREAUTH) {
					errorCode = SdkUtils.getErrorMessage(context, 20024);
				} else if (transactionType == TransactionType.TRX_REFUND) {
					errorCode = SdkUtils.getErrorMessage(context, 20025);
				}
			}
		}
		
		// The result is built on the calling thread; the Handler on the main looper delivers it to
		// the listener on the UI thread.
		Handler h = new Handler(context.getMainLooper());
		final PaymentResult result = new PaymentResult();
		if (errorCode.length() > 0) {
			result.setStatus(false);
			result.setErrorMessage(errorCode);
		} else {
			result.setStatus(true);
			result.setStatusMessage("Approved");
			// Preauth reads the transaction id from h; void and refund read the reference from g
			// and the id from i; a missing tag gives "".
			if (transactionType == TransactionType.TRX_PREAUTH) {
				result.setTransactionId(parsedValues.get("h") == null ? "" : parsedValues.get("h"));
			} else {
				result.setReferenceId(parsedValues.get("g") == null ? "" : parsedValues.get("g"));
				result.setTransactionId(parsedValues.get("i") == null ? "" : parsedValues.get("i"));
			}
			// Only parseReceipt assigns the receipt, and only the preauth parser calls it.
			if (receipt != null) {
				result.setReceiptData(receipt);
			}
		}
		
		h.post(new Runnable() {
			@Override
			public void run() {
				// The static busy flag and timestamp are updated on the main thread just before
				// the listener runs.
				SessionState.requestInProgress = false;
				SessionState.lastResponseTime = System.currentTimeMillis();
				listener.onReponseData(result);
			}
		});
	}

	/**
	 * Returns "" for approval, otherwise an error text, in this order: no zz root gives the
	 * generic error; an ErrMsg tag wins next (empty gives generic); otherwise a of "false" gives
	 * the text in c, or generic if c is empty, and any other non-empty a approves. Example:
	 * <zz><a>true</a><i>T9</i></zz> gives "", while <zz><a>false</a><c>Declined</c></zz> gives
	 * "Declined".
	 */
	public String resolveErrorMessage() {
		String errorMessage = this.parsedValues.get("zz");
		if (errorMessage == null) {
			errorMessage = SdkUtils.getErrorMessage(context, 20005);
		} else {
			errorMessage = this.parsedValues.get("ErrMsg");
			if (errorMessage != null) {
				if (errorMessage.length() == 0) {
					errorMessage = SdkUtils.getErrorMessage(context, 20005);
				}
			} else {
				String errorCodeStr = this.parsedValues.get("a");
				if (errorCodeStr != null && errorCodeStr.length() != 0) {
					String bErrorCodeStr = this.parsedValues.get("c");
					if (errorCodeStr.equalsIgnoreCase("false")) {
						if (bErrorCodeStr != null && bErrorCodeStr.length() != 0) {
							errorMessage = bErrorCodeStr;
						} else {
							errorMessage = SdkUtils.getErrorMessage(context, 20005);
						}
					} else {
						errorMessage = "";
					}
				} else {
					errorMessage = SdkUtils.getErrorMessage(context, 20005);
				}
			}
		}

		return errorMessage;
	}

	/**
	 * Returns "" on success and stores the decrypted text under TxMessage; any other return value
	 * is an error text.
	 */
	public String decryptMessage(String merchantResponse) throws Exception {
		String errorMessage = "";
		
		try {
			StringBuffer errorCode = new StringBuffer();
			
			int count = 0;
			// The first five characters are collected only when the reply has at least five, so a
			// shorter reply leaves the prefix empty and goes on to decryption.
			while (count < 5) {
				if (merchantResponse.length() >= 5) {
					errorCode.append(merchantResponse.charAt(count));
				}
				count++;
			}
			
			// a response starting with "false" carries a plain error text after the prefix
			if (errorCode.toString().equalsIgnoreCase("false")) {
				// Skips the five-letter prefix and one separator character; for example
				// "false:Card expired" yields "Card expired".
				errorMessage = merchantResponse.substring(6);
			} else {
				try {
					String txMessage = SdkUtils.decrypt(merchantResponse, context);
					this.parsedValues.put("TxMessage", txMessage == null ? "" : txMessage);
				} catch (Exception ex) {
					// A decryption failure is returned as an error text and no TxMessage is
					// stored, so handleResult stops there.
					errorMessage = SdkUtils.getErrorMessage(context, 20003);
				}
			}
			
			return errorMessage;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Stores the text of each element met while level is 1, meaning inside the first zz root, and
	 * always returns "". level is 0 before that root, grows with nested zz elements, and is set to
	 * -1 when the root closes, so any later zz element is ignored.
	 */
	public String parseResponse(String txMessage) throws Exception {
		XmlPullParser parser = Xml.newPullParser();
		
		try {
			parser.setInput(new StringReader(txMessage));
			// Starting at START_TAG only makes the loop enter; the real first event comes from
			// next().
			int eventType = XmlPullParser.START_TAG;
			int level = 0;
			while (eventType != XmlPullParser.END_DOCUMENT) {
				eventType = parser.next();
				String startTag = "";

				switch (eventType) {
				case XmlPullParser.START_TAG:
					
					startTag = parser.getName().toString();
					if (level == 1) {
						// Reads one event ahead: text is stored, an immediate end tag stores "",
						// and any other event stores nothing. The loop then goes on after the
						// consumed event.
						eventType = parser.next();
						if (eventType == XmlPullParser.TEXT) {
							String value = parser.getText();
							this.parsedValues.put(startTag, value == null ? "" : value);
						} else if (eventType == XmlPullParser.END_TAG) {
							this.parsedValues.put(startTag, "");
						}
					}
					if (level > 0
							&& startTag.trim().equalsIgnoreCase("zz")) {
						level += 1;
					}
					if (level == 0 && startTag.trim().equalsIgnoreCase("zz")) {
						level += 1;
						this.parsedValues.put("zz", "");
					}
					
					break;
				case XmlPullParser.END_TAG:
					startTag = parser.getName().toString();
					if (level == 1
							&& startTag.trim().equalsIgnoreCase("zz")) {
						level = -1;
					}
					if (level > 1 
							&& startTag.trim().equalsIgnoreCase("zz")) {
						level--;
					}
					break;	
				}
			}
			return "";
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
	
	/**
	 * Works like parseResponse, but the first f or g child switches to a mode where only g and h
	 * are read afterwards. Example: <zz><a>true</a><f>1</f><g>receipt xml</g><h>T1</h></zz> stores
	 * a and f, parses g as a receipt, and stores h as the transaction id.
	 */
	public String parseExtendedResponse(String txMessage) throws Exception {
		XmlPullParser parser = Xml.newPullParser();
		
		try {
			parser.setInput(new StringReader(txMessage));
			int eventType = XmlPullParser.START_TAG;
			int level = 0;
			boolean isSignatureResult = false;
			
			while (eventType != XmlPullParser.END_DOCUMENT) {
				eventType = parser.next();
				String startTag = "";

				switch (eventType) {
				case XmlPullParser.START_TAG:
					
					startTag = parser.getName().toString();
					if (level == 1) {
						
						if (isSignatureResult == false) {
							// The tag that sets the flag is still stored by the branch below, so a
							// g met first is kept as text and is not parsed as a receipt.
							if (startTag.equalsIgnoreCase("f") || startTag.equalsIgnoreCase("g")) {
								isSignatureResult = true;
							}
							
							eventType = parser.next();
							if (eventType == XmlPullParser.TEXT) {
								String value = parser.getText();
								this.parsedValues.put(startTag, value == null ? "" : value);
							} else if (eventType == XmlPullParser.END_TAG) {
								this.parsedValues.put(startTag, "");
							}
						} else {
							if (startTag.equalsIgnoreCase("g")) {
								eventType = parser.next();
								if (eventType == XmlPullParser.TEXT) {
									String value = parser.getText();
									this.parsedValues.put(startTag, value == null ? "" : value);
									// The g text is read as a separate XML document to fill the
									// receipt field.
									parseReceipt(value);
								} else if (eventType == XmlPullParser.END_TAG) {
									this.parsedValues.put(startTag, "");
								}
							} else if (startTag.equalsIgnoreCase("h")) {
								eventType = parser.next();
								if (eventType == XmlPullParser.TEXT) {
									String value = parser.getText();
									this.parsedValues.put(startTag, value == null ? "" : value);
								} else if (eventType == XmlPullParser.END_TAG) {
									this.parsedValues.put(startTag, "");
								}
							}
						}
					}
					if (level > 0
							&& startTag.trim().equalsIgnoreCase("zz")) {
						level += 1;
					}
					if (level == 0 && startTag.trim().equalsIgnoreCase("zz")) {
						level += 1;
						this.parsedValues.put("zz", "");
					}
					
					break;
				case XmlPullParser.END_TAG:
					startTag = parser.getName().toString();
					if (level == 1
							&& startTag.trim().equalsIgnoreCase("zz")) {
						level = -1;
					}
					if (level > 1 
							&& startTag.trim().equalsIgnoreCase("zz")) {
						level--;
					}
					break;	
				}
			}
			return "";
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Begins at the current event instead of calling next(), handles it, and advances at the
	 * bottom of the loop. Fields are read only after an mt2 start tag, and nextText leaves the
	 * parser on that element's end tag. The first mt2 end tag publishes the receipt and stops the
	 * loop, so a reply with no closing mt2 leaves receipt unchanged.
	 */
	public String parseReceipt(String message) throws Exception {
		XmlPullParser parser = Xml.newPullParser();
		boolean receiptParsed = false;
		boolean m_rec_found = false;

		try {
			SessionState sessionState = this.state;
			parser.setInput(new StringReader(message));
			int eventType = parser.getEventType();
			ReceiptData nc = null;
			while (true) {
				String startTag = "";
				if (receiptParsed == true || eventType == XmlPullParser.END_DOCUMENT) {
					break;
				}
				switch (eventType) {
				case XmlPullParser.START_TAG:
					startTag = parser.getName().toString();
					if (startTag.equalsIgnoreCase("mt2")) {
						m_rec_found = true;
						nc = new ReceiptData();
					} else if (m_rec_found == true) {
						if (startTag.equalsIgnoreCase("BANKNAME")) {
							nc.bankName = parser.nextText();
						} else if (startTag.equalsIgnoreCase("MERCHANTNAME")) {
							nc.merchantName = parser.nextText();
						} else if (startTag.equalsIgnoreCase("MERCHANTADDRESS")) {
							// The address is run through Html.fromHtml so entities and markup
							// become plain text.
							nc.merchantAddress = Html.fromHtml(parser.nextText()).toString();
						} else if (startTag.equalsIgnoreCase("DATETIME") || startTag.equalsIgnoreCase("TrxDate")) {	
							nc.dateTime = parser.nextText();
						} else if (startTag.equalsIgnoreCase("MID")) {	
							nc.mid = parser.nextText();
						} else if (startTag.equalsIgnoreCase("TID")) {
							nc.tid = parser.nextText();
						} else if (startTag.equalsIgnoreCase("BATCHNO")) {
							nc.batchNo = parser.nextText();
						} else if (startTag.equalsIgnoreCase("INVOICENO") || startTag.equalsIgnoreCase("PrismInvoiceNo")) {
							nc.invoiceNo = parser.nextText();
						} else if (startTag.equalsIgnoreCase("REFNO") || startTag.equalsIgnoreCase("MerInvoiceNo")) {
							nc.refNo = parser.nextText();
						} else if (startTag.equalsIgnoreCase("SALETYPE")) {
							nc.saleType = parser.nextText();
						} else if (startTag.equalsIgnoreCase("CARDNO")) {
							nc.cardNo = parser.nextText();
						} else if (startTag.equalsIgnoreCase("TXTYPE")) {
							nc.txType = parser.nextText();
						} else if (startTag.equalsIgnoreCase("CARDTYPE")) {
							nc.cardType = parser.nextText();
						} else if (startTag.equalsIgnoreCase("EXPDT") || startTag.equalsIgnoreCase("CardExpDt")) {
							nc.expiryDate = parser.nextText();
						} else if (startTag.equalsIgnoreCase("EMVSIGEXPDT")) {
							nc.emvSignatureExpiryDate = parser.nextText();
						} else if (startTag.equalsIgnoreCase("CARDHOLDERNAME")) {
							nc.cardHolderName = parser.nextText();
						} else if (startTag.equalsIgnoreCase("CURRENCY")) {
							nc.currency = parser.nextText();
						} else if (startTag.equalsIgnoreCase("CASHAMOUNT")) {
							nc.cashAmount = parser.nextText();
						} else if (startTag.equalsIgnoreCase("BASEAMOUNT")) {
							nc.baseAmount = parser.nextText();
						} else if (startTag.equalsIgnoreCase("TIPAMOUNT")) {
							nc.tipAmount = parser.nextText();
						} else if (startTag.equalsIgnoreCase("TOTALAMOUNT")) {
							nc.totalAmount = parser.nextText();
						} else if (startTag.equalsIgnoreCase("AUTHCODE")) {
							nc.authCode = parser.nextText();
						} else if (startTag.equalsIgnoreCase("RRNO")) {
							nc.rrNo = parser.nextText();
						} else if (startTag.equalsIgnoreCase("CERTIF")) {
							nc.certificate = parser.nextText();
						} else if (startTag.equalsIgnoreCase("APPLICATIONIDENTIFIER")) {
							nc.applicationIdentifier = parser.nextText();
						} else if (startTag.equalsIgnoreCase("APPLICATIONNAME")) {
							nc.applicationName = parser.nextText();
						} else if (startTag.equalsIgnoreCase("TVR")) {
							nc.tvr = parser.nextText();
						} else if (startTag.equalsIgnoreCase("TSI")) {
							nc.tsi = parser.nextText();
						} else if (startTag.equalsIgnoreCase("APPVERSION") || startTag.equalsIgnoreCase("VersionNo")) {
							nc.appVersion = parser.nextText();
						} else if (startTag.equalsIgnoreCase("ISPINVERIFIED")) {
							nc.isPinVerified = parser.nextText();
						} else if (startTag.equalsIgnoreCase("STAN")) {
							nc.stan = parser.nextText();
						} else if (startTag.equalsIgnoreCase("CardIssuuer")) {
							nc.cardIssuer = parser.nextText();
						} else if(startTag.equalsIgnoreCase("EMI_PM_Amount")) {
							nc.emiPerMonthAmount = parser.nextText();
						} else if(startTag.equalsIgnoreCase("Total_Pay_Amount")) {
							nc.totalPayAmount = parser.nextText();
						} else if(startTag.equalsIgnoreCase("NoOfEMI")) {
							nc.noOfEmi = parser.nextText();
						} else if(startTag.equalsIgnoreCase("ApplInttRate")) {
							nc.applicableInterestRate = parser.nextText();
						} else if(startTag.equalsIgnoreCase("BillNo")) {
							nc.billNo = parser.nextText();
						} else if (startTag.equalsIgnoreCase("FirstDigitsOfCard")) {
							nc.firstDigitsOfCard = parser.nextText();
						}
					}
					break;
				case XmlPullParser.END_TAG:
					if (parser.getName().equalsIgnoreCase("mt2")) {
						receipt = new ReceiptData();

						receipt = nc;
						nc = null;
						m_rec_found = true;
						receiptParsed = true;
						// This break leaves only the switch; the loop itself ends at its top check
						// after one more next().
						break;
					}
				}
				eventType = parser.next();
			}
			return "";
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
}

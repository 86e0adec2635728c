/*
 * Runs one HTTP or HTTPS request, either on its own thread via run() or on the caller's thread via
 * execute(). The caller sets the public fields (url, isPost, isMultipart, isJson,
 * useRequestFormat, requestFormat, headers, formFields, files, body, serverProfile) before the
 * call. execute() builds the connection, writes a multipart, fixed-length or empty body, and reads
 * the response as UTF-8 text into a local buffer. It also collects status text in the message
 * field and turns exceptions into numeric codes from 700 to 805. The outcome goes either to the
 * onResult hook or, when handler is non-null, to a Handler as a Bundle.
 */
package com.mivanor.network;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map.Entry;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.util.ByteArrayBuffer;

import com.mivanor.core.network.util.ErrorMessages;
import co.go.ralterix.R;

public class HttpTask extends Thread {
	
	public static String clientId = "<CLIENT_ID>";
	/**
	 * Consulted only for a non-multipart POST when isJson is false and useRequestFormat is true;
	 * SOAP_XML and NONE both reach the last branch, which picks JSON or SOAP by isJson.
	 */
	public static enum RequestFormat
	{
		SOAP_XML,
		XML,
		JSON,
		NONE
	}
	
	/**
	 * Only MIVANOR and MSWIPEAPI change behaviour: for https URLs they get a TLS context built
	 * from the bundled keystore, and every other profile uses the connection as the platform
	 * opened it.
	 */
	public static enum ServerProfile
	{
		MIVANOR,
		MSWIPEOTASTORE,
		F2A2MSWIPEOTASTORE,
		MCHARGEMSWIPEOTASTORE,
		MCARDAPI,
		MSWIPEAPI,
		MSWIPETECHCOIN,

		NONE
	}

	/**
	 * Recreated at the start of each execute() and reported as the error text, unless the code
	 * ends as 801 to 805, in which case a formatted message replaces it.
	 */
	private StringBuffer message;
	public boolean isPost = false;
	public boolean useRequestFormat = false;
	/**
	 * Beyond choosing JSON content types, this flag makes non-200 responses still deliver a body
	 * and makes a 204 add "no data found".
	 */
	public boolean isJson = false;
	public boolean isMultipart = false;
	public boolean enabled = false;
	public ServerProfile serverProfile = ServerProfile.MIVANOR;
	public RequestFormat requestFormat = RequestFormat.SOAP_XML;
	public String url = "";
	public String body = "";
	private boolean autoRetry = true; 
	private boolean verbose = true;
	/**
	 * When null, results go to onResult on the executing thread; otherwise they are posted as a
	 * Message.
	 */
	private Handler handler = null;
	private Context context = null;
	/**
	 * Applied after Content-Type, and setRequestProperty replaces an existing value, so an entry
	 * named Content-Type overrides the default for that request.
	 */
	public Hashtable<String,String> headers = new Hashtable<String,String>();
	/**
	 * Written as text parts in the Hashtable's enumeration order, which is not the insertion
	 * order.
	 */
	public Hashtable<String,String> formFields = new Hashtable<String,String>();
	/**
	 * Each entry becomes one multipart part in list order; a null entry still gets its part header
	 * but no data bytes.
	 */
	public ArrayList<byte[]> files = new ArrayList<byte[]>();
	private String boundaryPrefix = "--";
	private String lineEnd = "\r\n";

	public HttpTask(Context context)
	{
		this.context = context;
	}
	
	@Override
	public void run()
	{

		execute();
	}



	public void execute() {

		// Reset here so a second direct call to execute() does not append to the previous run's
		// text.
		message = new StringBuffer();

		StringBuffer sb = new StringBuffer();
		HttpURLConnection conn = null;
		OutputStream os = null;
		InputStream is = null;
		// Ends as 0 after an HTTP 200, as the HTTP status for other replies, or as one of the
		// custom codes set in the catch blocks.
		int code = 0;
		// The label lets "break send" leave the try block early; the finally block and result
		// delivery still run.
		send:
		try {
		    
            String newUrl = url;
			// This local URL hides the url field, which is why the field is read into newUrl on
			// the line above first.
			URL url = new URL(newUrl);
            if(Build.VERSION.SDK_INT < 8) {
                System.setProperty("http.keepAlive", "false");
            }
		    // A JVM-wide system property, so it turns off keep-alive for every HttpURLConnection
		    // in the process, not just this one.
		    System.setProperty("http.keepAlive", "false");

		    URLConnection con = url.openConnection();
		    if (con instanceof URLConnection) {
	            if(url.getProtocol().toLowerCase().equals("https")) {
	            	if(serverProfile == ServerProfile.MIVANOR)
	            	{
	    		    	// The trust managers come only from this keystore, so the server's
	    		    	// certificate chain has to verify against the certificates stored in it.
	    		    	KeyStore keyStore = KeyStore.getInstance("BKS");
	    		    	InputStream input = context.getResources().openRawResource(R.raw.mivanor);
	    		    	keyStore.load(input,"<KEYSTORE_PASSWORD>".toCharArray());
	    		    	input.close();
	    		    	
	    		        TrustManagerFactory tmf = TrustManagerFactory.getInstance("X509");
	    		        tmf.init(keyStore);
	    				SSLContext sslcontext = SSLContext.getInstance("TLS");
	    				sslcontext.init(null, tmf.getTrustManagers(), null);
	    				HttpsURLConnection httpsCon =  (HttpsURLConnection)con;
	    				// API level 19 and lower wrap the factory in TlsSocketFactory; later
	    				// levels use the context's factory directly.
	    				if (Build.VERSION.SDK_INT <= 19) {
	    		            httpsCon.setSSLSocketFactory(new TlsSocketFactory(sslcontext.getSocketFactory()));
	    		        } else {
	    		        	httpsCon.setSSLSocketFactory(sslcontext.getSocketFactory());
	    		        }
	    				conn = (HttpURLConnection)httpsCon;
	            	}
	            	else if(serverProfile == ServerProfile.MSWIPEAPI)
	            	{
	    		    	// Same keystore and TLS setup as the MIVANOR branch.
	    		    	KeyStore keyStore = KeyStore.getInstance("BKS");
	    		    	InputStream input = context.getResources().openRawResource(R.raw.mivanor);
	    		    	keyStore.load(input,"<KEYSTORE_PASSWORD>".toCharArray());
	    		    	input.close();

	    		        TrustManagerFactory tmf = TrustManagerFactory.getInstance("X509");
	    		        tmf.init(keyStore);
	    				SSLContext sslcontext = SSLContext.getInstance("TLS");
	    				sslcontext.init(null, tmf.getTrustManagers(), null);
	    				HttpsURLConnection httpsCon =  (HttpsURLConnection)con;
	    				if (Build.VERSION.SDK_INT <= 19) {
	                        httpsCon.setSSLSocketFactory(new TlsSocketFactory(sslcontext.getSocketFactory()));
	                    } else {
	                    	httpsCon.setSSLSocketFactory(sslcontext.getSocketFactory());
	                    }
	    				conn = (HttpURLConnection)httpsCon;
	            	}
	            	else
	            	{
	            		// Other profiles keep the platform's default trust settings.
	            		conn = (HttpsURLConnection)con;
	            	}
	            } else {
	                conn = (HttpURLConnection) con;
	            }
		    }
		    else {
                message.append(ErrorMessages.getMessage(context,10006));
                code=0;
                break send;
		    }
			// A connect timeout of 15 s or a read timeout of 60 s raises SocketTimeoutException,
			// which is mapped below to 803 or 804.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(60000);
			if (isPost) {
				conn.setDoOutput(true);
				conn.setDoInput(true);

				if (isMultipart) {
					// The boundary in this header has to match the delimiters in the body;
					// boundary() returns the same constant every time, so they agree.
					conn.setRequestProperty("Content-Type", "multipart/form-data; boundary="+boundary());

					OutputStream writer = conn.getOutputStream();

					StringBuffer sbFormFields = new StringBuffer();
					String formFields = buildFormFields(boundary());
					sbFormFields.append(formFields);
					writer.write(formFields.getBytes());
					// Each file part is a header, then the raw bytes, then a line end that
					// separates the data from the next delimiter.
					for (int i=0; i < files.size(); i++) {
						byte[] file = files.get(i);

						String fileData = buildFileHeader(i);
						writer.write(fileData.getBytes());
						sbFormFields.append(fileData);

						// write the file in chunks of up to 1024 bytes
						int maxBufferSize=1024;
						int bufferIndex=0;
						if(null != file) {
							while(true) {
								// For a 2500-byte file this writes bytes 0 to 1024 and 1024 to
								// 2048; then readIndex 3072 exceeds 2500, so the chunk shrinks to
								// 452 and the loop ends at 2500. A zero-length file writes 0 bytes
								// and stops at once.
								int readIndex=bufferIndex+maxBufferSize;
								try{
									if (readIndex > file.length) {
										maxBufferSize=file.length-bufferIndex;
									}
									writer.write(file, bufferIndex, maxBufferSize);
									bufferIndex=bufferIndex+maxBufferSize;
									if (bufferIndex >= file.length)
									{
										break;
									}
								}
								catch(Exception ex){
									break;
								}
							}
						}

						String endBoundary = lineEnd;
						writer.write(endBoundary.getBytes());
						sbFormFields.append(endBoundary);
					}

					// The closing delimiter ends with an extra "--" after the boundary. Each part
					// above ends with a line break, and the next part's header opens with its boundary.
					String closingBoundary = this.boundaryPrefix+ boundary() + this.boundaryPrefix+ lineEnd;
					writer.write(closingBoundary.getBytes());
					sbFormFields.append(closingBoundary);
					// Closing the stream finishes the body before getResponseCode sends the
					// request and reads the reply.
					writer.close();
				}
				else {
					// JSON takes precedence over useRequestFormat, so requestFormat is ignored
					// whenever isJson is set.
					if (isPost && isJson) {
						conn.setRequestProperty("Content-Type", "application/json");
						if (headers != null && headers.size() > 0) {

							Set<Entry<String, String>> entries = headers.entrySet();
							for(Entry<String, String> entry : entries){
								conn.setRequestProperty(entry.getKey(), entry.getValue());
							}
						}
					}
					else if (useRequestFormat == false){
						// Default for a plain POST, so body should already be URL-encoded.
						conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					}
					else
					{
						if (requestFormat == RequestFormat.XML) {
							conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8;");
							conn.setRequestProperty("Accept", "application/xml;");
						}
						else if (requestFormat == RequestFormat.JSON) {
							// HTTP header names are case-insensitive, so these lower-case names
							// work the same as the capitalised ones used elsewhere.
							conn.setRequestProperty("accept-language", "en-US,en;q=0.8");
							conn.setRequestProperty("content-type", "application/json");
							conn.setRequestProperty("accept", "*/*");
							if (headers != null) {
								Set<Entry<String, String>> entries = headers.entrySet();
								for(Entry<String, String> entry : entries){
									conn.setRequestProperty(entry.getKey(), entry.getValue());
								}
							}
						}
						else{
							// Reached for SOAP_XML and NONE.
							if (isJson) {
								conn.setRequestProperty("Content-Type", "application/json");
							}
							else {
								conn.setRequestProperty("Content-Type", "application/soap+xml;");
							}
						}
					}
					// The length is counted in encoded bytes, not characters: a body of "é" is 2
					// bytes. Fixed-length mode must be set before getOutputStream().
					byte[] outputBytes = body.getBytes("UTF-8");
					conn.setFixedLengthStreamingMode(outputBytes.length);
					os = new BufferedOutputStream(conn.getOutputStream());
					os.write(outputBytes);
					os.flush();
					os.close();
				}
		    	
		    }
			else {
				// The GET path sends no body; redirects are followed for this connection.
				conn.setAllowUserInteraction(false);
				conn.setRequestMethod("GET");

				if (isJson) {
					conn.setRequestProperty("Content-Type", "application/json");
				}
				conn.setInstanceFollowRedirects(true);

				conn.connect();
		    	
		    }

		    // For POST this is where the request completes and the status line is read.
		    code = conn.getResponseCode();
            String responseMessage = conn.getResponseMessage();

		    // Success is reported as code 0, not 200.
		    if (code == 200) {
            	is = new BufferedInputStream(conn.getInputStream());
            	// a successful response is reported with code 0
            	code = 0;
            }
			else if (isJson) {
				// Other 2xx and 3xx bodies come from the input stream and 4xx/5xx bodies from the
				// error stream, which can be null. The code keeps the HTTP status.
				if (code >= 200 && code < 400) {
					is = new BufferedInputStream(conn.getInputStream());
				}
				else {
					InputStream errorStream = conn.getErrorStream();
					if (errorStream != null) {
						is = new BufferedInputStream(errorStream);
					}
				}
			}
			else if (code == 201 || code == 401) {
				// Without isJson, 201 and 401 read no body; the reason phrase goes into both the
				// response text and the message.
				sb.append(conn.getResponseMessage());
				message.append(responseMessage);


            } else if (code == 400) {
                sb.append(conn.getResponseMessage());
                message.append(responseMessage);
            }
            else {
                // For example, a 500 reply gives the 10001 message text followed by "500 Internal
                // Server Error".
                message.append(ErrorMessages.getMessage(context, 10001)+code+" "+responseMessage);
		    }
		    if (is != null) {
		    	// All chunks are gathered before decoding, so a multi-byte UTF-8 character split
		    	// across two 1024-byte reads still decodes correctly.
		    	byte[] buffer = new byte[1024];
		    	ByteArrayBuffer baf = new ByteArrayBuffer(1024);

		    	int current = 0;
		    	while ((current = is.read(buffer)) != -1) {
		    		baf.append(buffer, 0, current);
		    	}
    	
		    	sb.append(new String(baf.toByteArray(), "UTF-8"));
		    	baf.clear();
		    	is.close();
		    }
		    // Only in JSON mode; a non-JSON 204 falls into the generic branch above instead.
		    if (isJson && code == 204) {
		    	message.append("no data found");
		    }
	        conn.disconnect();
		} catch (MalformedURLException e) {
		    e.printStackTrace();
		    String localizedMessage = "";
		    if (e.getLocalizedMessage() != null) {
		        localizedMessage = ", "+e.getLocalizedMessage();
		    }
		    message.append(ErrorMessages.getMessage(context, 10001)+localizedMessage);
		} catch (UnknownHostException e) {
            // A missing host is reported as 801 when ErrorMessages.isNetworkAvailable returns
            // false, and as 805 otherwise.
            if (ErrorMessages.isNetworkAvailable(context) == false) {
                message.append(ErrorMessages.getMessage(context, 10001)+" "+"(801), "+ErrorMessages.getMessage(context, 801));
                code=801;
            } else {
                code=805;
                message.append(ErrorMessages.getMessage(context, 10001)+" "+"(805), "+ErrorMessages.getMessage(context, 805));
            }
            e.printStackTrace();
		} catch (SocketTimeoutException e) {
	        e.printStackTrace();
            String localizedMessage = "";
            if (e.getLocalizedMessage() != null) {
                localizedMessage = ", "+e.getLocalizedMessage();
            }

            // Read and connect timeouts share one exception type, so they are told apart by the
            // message text: "read timed out" gives 804, anything else 803.
            if (e.getLocalizedMessage() != null && e.getLocalizedMessage().toLowerCase().contains("read timed out") == true) {
                code=804;
                message.append(ErrorMessages.getMessage(context,10001)+" (804)"+localizedMessage);
            }
            else{
                code=803;
                message.append(ErrorMessages.getMessage(context,10001)+" (803)"+localizedMessage);
            }
		} catch (ConnectException e) {
            // Same network check as for an unknown host, with 802 when the network is reported
            // available.
            if (ErrorMessages.isNetworkAvailable(context) == false) {
                message.append(ErrorMessages.getMessage(context, 10001)+" "+"(801), "+ErrorMessages.getMessage(context, 801));
                code=801;
            } else {
                message.append(ErrorMessages.getMessage(context, 10001)+" "+"(802), "+ErrorMessages.getMessage(context, 802));
                e.printStackTrace();
                code=802;
            }
		} catch (IOException e) {
            // This catch must stay after the more specific IOException subclasses above, or Java
            // rejects them as unreachable.
            String localizedMessage = "";
            if (e.getLocalizedMessage() != null) {
                localizedMessage = ", "+e.getLocalizedMessage();
            }
	        code=701;
			message.append(ErrorMessages.getMessage(context,10001)+" (701)"+localizedMessage);
	        e.printStackTrace();
		
		} catch (Exception e) {
            // Catches the rest, such as keystore loading or TLS setup failures, as code 700.
            String localizedMessage = "";
            if (e.getLocalizedMessage() != null) {
                localizedMessage = ", "+e.getLocalizedMessage();
            }
	        code=700;
            message.append(ErrorMessages.getMessage(context, 10001)+" (700)"+localizedMessage);
	        e.printStackTrace();
		
		} finally {
		    // Releases whatever is still open when an exception skipped the normal close and
		    // disconnect calls; failures while closing are ignored.
		    if (is != null) {
		        try { is.close(); } catch (Exception e) { }
		    }
		    
		    if (os != null) {
		        try { os.flush(); os.close(); } catch (Exception e) { }
		    }
		    
		    if (conn != null) {
		        try { conn.disconnect(); } catch (Exception e) { }
		    }
		}

		String messageString = message.toString();

        // For codes 801 to 805, the message gathered so far is replaced by the template for that
        // code, with the code string passed as the only format argument.
        if (code == 801) {
            messageString = String.format(ErrorMessages.getMessage(context, 801), ""+code);
        }
        else if (code == 802) {
            messageString = String.format(ErrorMessages.getMessage(context, 802), ""+code);
        }
        else if (code == 803) {
            messageString = String.format(ErrorMessages.getMessage(context,803), ""+code);
        }
        else if (code == 804) {
            messageString = String.format(ErrorMessages.getMessage(context,804), ""+code);
        }
        else if (code == 805) {
            messageString = String.format(ErrorMessages.getMessage(context,805), ""+code);
        }


        // The response text, message and code are delivered as strings, so a success arrives as
        // "0".
        if (handler == null) {
			onResult(sb.toString(), messageString, ""+code);
		}
		else {
			Message msg = new Message();
			Bundle b = new Bundle();
			// The receiver reads the Bundle keys httperror, networkErrCode and responsedata.
			msg.what = 0;
			b.putString("httperror", messageString);
			b.putString("networkErrCode", ""+code);

			b.putString("responsedata", sb.toString());
			msg.setData(b);
			
			//send results back to calling parent thread
			handler.sendMessage(msg);
		}
	}

	/**
	 * The same value is used in the Content-Type header, in every part delimiter and in the
	 * closing delimiter.
	 */
	String boundary()
	{
		String boundary = "----V2ymHFg03ehbqgZCaKO6jy";

		return boundary;
	}
	/**
	 * For field x with value 1 this yields "--" + boundary + CRLF, then the Content-Disposition
	 * line naming x, a blank line and "1" followed by CRLF.
	 */
	String buildFormFields(String boundary)
	{
		StringBuffer fields = new StringBuffer();

		Enumeration<String> keys = formFields.keys();
		while (keys.hasMoreElements())
		{
			String key = keys.nextElement();
			String value = formFields.get(key);
			fields.append(this.boundaryPrefix + boundary() + this.lineEnd);
			fields.append("Content-Disposition: form-data; name=\"").append(key).append("\"\r\n");
			fields.append("\r\n");
			fields.append(value).append("\r\n");
		}
		return fields.toString();
	}
	/**
	 * Index 0 becomes name "fileUpload1" and filename "filename1.jpg", so part names count from 1;
	 * every part is labelled image/jpg.
	 */
	String buildFileHeader(int index)
	{
		index = index + 1;
		String fileKey = "fileUpload" + index;
		String fileValue = "filename" + index + ".jpg";
		StringBuffer fields = new StringBuffer();
		fields.append(this.boundaryPrefix + boundary() + this.lineEnd);
		fields.append("Content-Disposition: form-data; name=\"" + fileKey + "\"; filename=\""
				+ fileValue + "\"" + this.lineEnd);
		fields.append("Content-Type: image/jpg" + this.lineEnd);
		fields.append(this.lineEnd);
		return fields.toString();
	}
	/**
	 * Empty hook for subclasses; it runs on the thread that ran execute() and receives the
	 * response text, the message and the code string.
	 */
	protected void onResult(String responseValue, String errorMessage, String errorCode)
	{
	}
}

package co.go.ralterix.integrations.mswipe;

import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import co.go.ralterix.core.LumosApplication;

/**
 * Logs to a file and to logcat. Each entry carries the thread, calling class, method and line
 * number along with the message.
 */
public class Logs {
	public static final boolean IS_DEBUGGING_ON = true;
	public static final String log_filename = "OLATestAppLogs"; 
	public static final String log_foldername = "mswipe";
	public static final String log_filextention= ".txt";
	public static final boolean fileWriteEnabled = true;
	public static final boolean adbWriteEnabled = true;
	/**
	 * This one shared instance holds the file and the creation-failure flag that the static v
	 * method uses.
	 */
	public static Logs instance = new Logs();
	private boolean fileWriteCreationFailed = false; 
	
	//*** make it true to disable logs, just set disableLogsTemporarly(true)
	private boolean disableLogsTemporarly = !IS_DEBUGGING_ON;

	/**
	 * Only takes effect while IS_DEBUGGING_ON is true; otherwise logging stays disabled.
	 */
	public void setDisableLogsTemporarly(boolean disableLogsTemporarly)
	{
		if(IS_DEBUGGING_ON)
		    this.disableLogsTemporarly = disableLogsTemporarly;
	}
	

	public static void v(String TAG, String msg, boolean isToBeWritenToFile, boolean isToBeWritenToAdb){
		// The frame after v is read as the direct caller of v (frame 3 on Android, frame 2 on a JVM),
		// so calling v through another wrapper would report the wrapper instead.
		int caller = Logs.class.getName().equals(Thread.currentThread().getStackTrace()[1].getClassName()) ? 2 : 3;
		String clsName =Thread.currentThread().getStackTrace()[caller].getClassName();
		clsName = clsName.substring(clsName.lastIndexOf(".")+1, clsName.length());
		String methodName = Thread.currentThread().getStackTrace()[caller].getMethodName();
		int l_no = Thread.currentThread().getStackTrace()[caller].getLineNumber();
		String msg1 =   "##"+Thread.currentThread()+"## "+clsName+"."+methodName+"() ##"+" ln "+l_no+" ## msg => "+msg;
		
		//* disable the logs out put any if required
		if(!instance.disableLogsTemporarly) {
            if (isToBeWritenToFile)
                instance.writeToFile(msg1);
            if (isToBeWritenToAdb)
                Log.v(TAG, msg1);
        }
	}

	File file = null;
	private void writeToFile(String msg1) {
		// Once file creation has failed, file logging stays off for the rest of the process.
		if(!fileWriteCreationFailed){
		try {
			File file = getFileWriter();
			String dateTime = new SimpleDateFormat("yy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime());
			// The file is opened in append mode and closed for every message, so each line is
			// written out at once.
			BufferedWriter out = new BufferedWriter(new FileWriter(file, true));
			try {
				out.append(dateTime+" : "+msg1+"\n");
			} finally {
				out.close();
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		}
	}

	private File getFileWriter() throws IOException {
		
		if(file == null)
		file = createFileWriter();
		else{
			
			// Rolls over past 300,000 bytes: the current file is renamed with a timestamp and a
			// new one is created. Rename errors are ignored.
			if(file.length() > (300*1000)){
				// rename the existing file as a backup before creating the new one.
				try{
				File myDir = getLogDirectory();
				String dateTime = new SimpleDateFormat("yy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime());
				File destFile = new File(myDir, log_filename+dateTime+log_filextention);
				if(file.exists())
				file.renameTo(destFile);
				}catch(Exception e){
				}
				file = createFileWriter();
			}
	}
		return file;
	}

	/**
	 * method to create the log file if required
	 * @return the log file, or null if it could not be created
	 */
	private File createFileWriter() {
		File file = null;
		
		try {
			File myDir = getLogDirectory();
			myDir.mkdirs();

			file = new File(myDir, log_filename+".txt");
			file.createNewFile();
		}catch(Exception e){
			fileWriteCreationFailed = true;
			e.printStackTrace();
		}
		
		return file;
	}

	private File getLogDirectory() {
		// Log files are kept under the app's internal files directory, in "mswipe".
		return new File(LumosApplication.getApplicationDataSharedInstance().getFilesDir(), log_foldername);
	}
}

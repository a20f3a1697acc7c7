/*
 * Appends timestamped messages and exception stack traces to UTF-8 text files, creating the target
 * directory on demand and swallowing every failure. The errorLog and outFileLog entry points only
 * forward to the writers. The two-argument writers choose a per-day file inside a directory, while
 * the four-argument writers and writeOutFileLog write to an exact file name the caller builds.
 * getStackTrace turns a Throwable into text for the exception variants, and autoClose closes each
 * writer in a finally block.
 */
package com.norvatra.module.util;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class LogManager {
	/**
	 * Derived once, at class load, from the working directory, and public and non-final, so any
	 * caller may reassign them. logPath has no trailing separator; defaultPath ends with one.
	 */
	public static String logPath =  System.getProperty("user.dir") + File.separator+"log";
	public static String defaultPath =  System.getProperty("user.dir") + File.separator;
	public static String partternPath =  System.getProperty("user.dir") + File.separator+"parttern.data";
	public static String keywordPath =  System.getProperty("user.dir") + File.separator+"keyword.txt";
	public static String encriptFilePath =  System.getProperty("user.dir") + File.separator+"encriptFile.txt";
	
	public static String verStr = "Pii version \"1.0.0.1\"";

	/**
	 * Overloads that only forward to the matching writer.
	 */
	public static void errorLog(String logPath,Exception e){
		writeErrorLog(logPath,e);
	}

	public static void errorLog(String logPath,String msg){
		writeErrorLog(logPath,msg);
	}
	public static void outFileLog(String outFilePath,String outFile,String msg){
		writeOutFileLog(outFilePath,outFile,msg);
	}

	public static void errorLog(String logPath,String logName,String errorFileName,String msg){
		writeErrorLog(logPath,logName,errorFileName,msg);
	}

	public static void errorLog(String logPath,String logName,String errorFileName,Exception e){
		writeErrorLog(logPath,logName,errorFileName,e);
	}

	/**
	 * Appends "[timestamp]:" and the stack trace to logPath/<yyyyMMdd>.log. Both strings come from
	 * one Calendar reading, so the timestamp and the file name agree on the day.
	 */
	public static void writeErrorLog(String logPath,Exception e) {
		BufferedWriter file = null;
		try {
			String errorMsg = getStackTrace(e);
			
			Calendar calender = Calendar.getInstance();
			SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
			String writeTime = date.format(calender.getTime());
			String writeDay = day.format(calender.getTime());
			
			// A separator is appended here, so a directory given without one, like the static
			// logPath, works as is.
			String strWritePath = logPath + File.separator;
			StringBuilder writeMsg = new StringBuilder();
			writeMsg.append("[").append(writeTime).append("]:");
			writeMsg.append(errorMsg).append(System.getProperty("line.separator"));
			File desti = new File(strWritePath);
			if (!desti.exists()) {
				desti.mkdirs();
			}
			//로그 기록 시 utf-8로 기록
			file = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(strWritePath+writeDay+".log",true),StandardCharsets.UTF_8));
			file.write(writeMsg.toString(), 0, writeMsg.toString().length());
			// The message already ends with line.separator and newLine adds another, so a blank
			// line follows each entry.
			file.newLine();
			// Closing an already closed BufferedWriter has no effect, so the autoClose in finally
			// only matters when an earlier step threw.
			file.close();
		} catch (Exception e1) {
			// The caller gets no signal that the entry was lost.
			return;
		} finally {
			autoClose(file);
		}
	}
	
	public static void writeErrorLog(String logPath,String msg) {
		BufferedWriter file = null;
		try {
			Calendar calender = Calendar.getInstance();
			SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
			String writeTime = date.format(calender.getTime());
			String writeDay = day.format(calender.getTime());
			
			String strWritePath = logPath + File.separator;
			StringBuilder writeMsg = new StringBuilder();
			writeMsg.append("[").append(writeTime).append("]:");
			writeMsg.append(msg).append(System.getProperty("line.separator"));
			File desti = new File(strWritePath);
			if (!desti.exists()) {
				desti.mkdirs();
			}
			//로그 기록 시 utf-8로 기록
			file = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(strWritePath+writeDay+".log",true),StandardCharsets.UTF_8));
			file.write(writeMsg.toString(), 0, writeMsg.toString().length());
			file.newLine();
			file.close();
		} catch (Exception e) {
			return;
		} finally {
			autoClose(file);
		}
	}
	
	/**
	 * Appends msg and a line break with no timestamp. The two strings are joined directly: "out/"
	 * and "a.txt" give out/a.txt, but "out" gives outa.txt next to the directory mkdirs created. A
	 * null msg makes msg.length() throw, and nothing is written.
	 */
	public static void writeOutFileLog(String outFilePath,String outFile,String msg) {
		BufferedWriter file = null;
		try {			
			File desti = new File(outFilePath);
			if (!desti.exists()) {
				desti.mkdirs();
			}
			//로그 기록 시 utf-8로 기록
			file = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outFilePath+outFile,true),StandardCharsets.UTF_8));
			
			file.write(msg, 0, msg.length());
			file.newLine();
			file.close();
		} catch (Exception e) {
			return;
		} finally {
			autoClose(file);
		}
	}
	
	/**
	 * Targets the exact file logPath+logName, again joined without a separator. Each entry starts
	 * with errorFileName on its own line.
	 */
	public static void writeErrorLog(String logPath,String logName,String errorFileName,Exception e) {
		BufferedWriter file = null;
		try {
			String errorMsg = getStackTrace(e);
			Calendar calender = Calendar.getInstance();
			SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String writeTime = date.format(calender.getTime());
			StringBuilder writeMsg = new StringBuilder();
			// errorFileName ends with a bare \n while the entry ends with line.separator, so on
			// Windows one entry mixes both line endings.
			writeMsg.append(errorFileName).append("\n").append("[").append(writeTime).append("]:");
			writeMsg.append(errorMsg).append(System.getProperty("line.separator"));
			File desti = new File(logPath);
			if(!desti.exists()){
				desti.mkdirs();
			}
			file = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(logPath+logName,true),StandardCharsets.UTF_8));
			
			file.write(writeMsg.toString(), 0, writeMsg.toString().length());
			file.newLine();
			file.close();
		} catch (Exception e1) {
			return;
		} finally {
			autoClose(file);
		}
	}

	public static void writeErrorLog(String logPath,String logName,String errorFileName,String msg) {
		BufferedWriter file = null;
		try {
			Calendar calender = Calendar.getInstance();
			SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String writeTime = date.format(calender.getTime());
			StringBuilder writeMsg = new StringBuilder();
			writeMsg.append(errorFileName).append("\n").append("[").append(writeTime).append("]:");
			writeMsg.append(msg).append(System.getProperty("line.separator"));
			File desti = new File(logPath);
			if(!desti.exists()){
				desti.mkdirs();
			}
			file = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(logPath+logName,true),StandardCharsets.UTF_8));
			file.write(writeMsg.toString(), 0, writeMsg.toString().length());
			file.newLine();
			file.close();
		} catch (Exception e) {
			return;
		} finally {
			autoClose(file);
		}
	}

	/**
	 * flush is needed because PrintWriter buffers and toString reads only what reached baos,
	 * decoding it with the platform default charset. If printing fails, only t's class name is
	 * returned.
	 */
	public static String getStackTrace(Throwable t) {
		ByteArrayOutputStream baos = null;
		PrintWriter pw = null;
		try {
			baos = new ByteArrayOutputStream();
			pw = new PrintWriter(baos);
			t.printStackTrace(pw);
			pw.flush();
			return baos.toString();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			autoClose(baos);
			autoClose(pw);
		}

		return t.getClass().getName();
	}

	/**
	 * A close failure is logged to the static logPath instead of thrown, so finally blocks never
	 * see it.
	 */
	public static void autoClose(AutoCloseable ac) {
		if (ac != null) {
			try {
				ac.close();
			} catch (Exception e) {
				errorLog(logPath,e);
			}
		}
	}
}

/*
 * Binds a native text-extraction library through JNI and supplies Java-side sinks for the bytes it
 * returns. The static initializer loads the shared libraries, so this happens before any instance
 * exists. A constructor fixes the instance state: destFile and os decide whether callback and
 * txtPrint write to a file or to standard output, and imgDir is where imgPrint saves images.
 * callback and txtPrint flush but never close, so an instance that opened a file should finish
 * with CloseOutputStream.
 */
package quatenix.next;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

public class JFilter {
	/**
	 * getText decodes only SN3UCS_UTF8 (11) and SN3UCS_MSCP949 (1) and returns null for the other
	 * codes.
	 */
	public static final int SN3UCS_UNICODE = 0;
	public static final int SN3UCS_MSCP949 = 1;
	public static final int SN3UCS_UTF8 = 11;
	public static final int SN3UCS_EUCJP = 12;
	public static final int SN3UCS_SJIS = 13;
	public static final int SN3UCS_BIG5 = 14;
	public static final int SN3UCS_GB2312 = 15;
	public static final int SN3UCS_ISO2022JP = 16;

	/**
	 * All 64 bits set, which equals -1 as a signed long.
	 */
	public static final long SN3FILETYPE_ALL = 0xFFFFFFFFFFFFFFFFL;

	/**
	 * Each option is a distinct power of two, so flags combine with OR, e.g.
	 * SN3OPTION_ARCHIVE_EXTRACT | SN3OPTION_EXTENSION_CHECK = 0x09. The L suffix keeps 0x80000000
	 * positive and lets values above 32 bits compile.
	 */
	public static final long SN3OPTION_ARCHIVE_EXTRACT                    = 0x01L;
	public static final long SN3OPTION_ARCHIVE_FILELIST                   = 0x02L;
	public static final long SN3OPTION_EXTENSION_CHECK                	  = 0x08L;
	public static final long SN3OPTION_EXTENSION_NO_CHECK                 = 0x10L;
	public static final long SN3OPTION_EMBEDED_OLE_FILTER                 = 0x20L;		
	public static final long SN3OPTION_MAIL_ATTACH_FILTER                 = 0x80L;
	public static final long SN3OPTION_ARCHIVE_NOFILENAME                 = 0x100L;
	public static final long SN3OPTION_EMBEDED_ATTACH_FILTER              = 0x200L;
	public static final long SN3OPTION_PPT_EXTRACTALL                     = 0x800L;		
	public static final long SN3OPTION_EXCEL_SEPARATE                     = 0x1000L;
	
	public static final long SN3OPTION_COMPRESSION_SIZE_LIMIT             = 0x2000L;
	public static final long SN3OPTION_EXCEL_NOLIMIT                      = 0x4000L;
	public static final long SN3OPTION_COMPRESSION_ARCHIVE_LEVEL_LIMIT	  = 0x8000L;
	public static final long SN3OPTION_COMPRESSION_EXTRACT_SIZE_LIMIT    = 0x10000L;
	public static final long SN3OPTION_NO_USE_SPACE_REMOVER               = 0x20000L;
	public static final long SN3OPTION_COMPRESSION_IGNORE_FILE_ERROR      = 0x40000L;
	public static final long SN3OPTION_EMBEDED_OLE_SEPARATE               = 0x80000L;
	public static final long SN3OPTION_DEF_TXT_ENCODING                   = 0x100000L;
	public static final long SN3OPTION_BODY_EXTRACT                       = 0x200000L;
	public static final long SN3OPTION_SHOW_MAILMETATAG                   = 0x400000L;
	public static final long SN3OPTION_WITHPAGE				  		      = 0x800000L;
	public static final long SN3OPTION_PST_EMAIL	      				  = 0x1000000L;
	public static final long SN3OPTION_PST_EMAIL_ATTACH	  			      = 0x2000000L;
	public static final long SN3OPTION_PST_CALENDAR     	  		      = 0x4000000L;
	public static final long SN3OPTION_PST_CONTACT	      				  = 0x8000000L;
	public static final long SN3OPTION_MACRO_NOT_USED	  				  = 0x10000000L;
	public static final long SN3OPTION_EXCEL_SEPARATE_EMPTY_CELL      	  = 0x20000000L;
	
	public static final long SN3OPTION_SHOW_ARCHIVE_FILEPATH	  		  = 0x40000000L;
	public static final long SN3OPTION_SHOW_ARCHIVE_RETURNCODE	  		  = 0x80000000L;
	
	public static final long SN3OPTION_COMPRESSION_IGNORE_EXTENSION_LIST  = 0x100000000L;
	public static final long SN3OPTION_NO_WITHPAGE			      		  = 0x200000000L;
	
	public static final long SN3OPTION_ANNOTATION_SEPARATE                = 0x400000000L;
	public static final long SN3OPTION_HTM_NO_SEPCIAL_CHAR                = 0x800000000L;
	
	public static final long SN3OPTION_EXCEL_USE_FILTERCACHE              = 0x1000000000L;
	
	public static final long SN3OPTION_EXCEL_USE_FILTERPHONETIC           = 0x2000000000L;
	
	public static final long SN3OPTION_ARCHIVE_RETURNCODE_CHECK           = 0x4000000000L;
	
	public static final long SN3OPTION_DB_EMPTY_SEPARATE                  = 0x8000000000L;

	public static final long SN3OPTION_DONT_USE_EXCEPTION_HANDLING		  = 0x10000000000L;
	
	public static final long SN3OPTION_EXTRACT_HYPERLINK		          = 0x20000000000L;
	
	public static final long SN3OPTION_EXCEL_FILTER_FORMULA		          = 0x40000000000L;
	public static final long SN3OPTION_MAIL_MULTI_FILTER		          = 0x80000000000L;
	public static final long SN3OPTION_USE_NUMBER_FORMAT		          = 0x100000000000L;
	public static final long SN3OPTION_PDF_BOOKMARKER			          = 0x200000000000L;
	public static final long SN3OPTION_PDF_COORD_BASED_OUTPUT			  = 0x400000000000L;
	
	static{
		// The paths are fixed under user.dir/lib. A missing library raises UnsatisfiedLinkError,
		// which is an Error, so this catch does not stop it and class initialization fails.
		try{
			if(System.getProperty("os.name").startsWith("Windows"))
			{
				System.load(System.getProperty("user.dir") + "\\lib\\snf_win.dll");
				System.load(System.getProperty("user.dir") + "\\lib\\sn3fjni.dll");
			}
			else
			{
				System.load(System.getProperty("user.dir") + "/lib/libsn3fjni.so");
			}
		}
		catch(Exception e){
		}
	}
	
	
	/**
	 * Implemented in the loaded library. Many come in pairs that differ only in taking the file
	 * name as a String or as a byte array; those with a size parameter take a buffer and its
	 * length. Every one declares throws Exception.
	 */
	public native int sn3_jni_wdetect(String fn)        							throws Exception;
	public native int sn3m_jni_detect(byte[] data, int size)        				throws Exception;
	public native int sn3_jni_detect(byte[] fname)        							throws Exception;
	public native JDocInfo sn3_jni_wdocinfo(String srcFileW)        				throws Exception;
	public native JDocInfo sn3m_jni_docinfo(byte[] md,int size)        				throws Exception;
	public native JDocInfo sn3_jni_docinfo(byte[] fname)        					throws Exception;
	public native byte[]   sn3_jni_wdocinfoEx(String srcFileW,int encoding)        	throws Exception;
	public native byte[]   sn3_jni_docinfoEx(byte[] fname,int encoding)        		throws Exception;
	public native byte[]   sn3m_jni_docinfoEx(byte[] data, int size, int encoding)	throws Exception;
	public native String   sn3xls_jni_wsheetList(String srcFileW,int encoding)        		throws Exception;
	public native String   sn3xlsx_jni_wsheetList(String srcFileW,int encoding)        	throws Exception;
	public native String   sn3xls_jni_sheetList(byte[] fname, int encoding)        			throws Exception;
	public native String   sn3xlsx_jni_sheetList(byte[] fname,int encoding)        			throws Exception;
	public native String   sn3m_xls_jni_sheetList(byte[] fname, int encoding)        		throws Exception;
	public native String   sn3m_xlsx_jni_sheetList(byte[] fname,int encoding)        		throws Exception;
	
	public native String sn3_jni_filter_wpage(String file, int encoding)       	throws Exception; //return String(WCHAR)
	public native byte[] sn3_jni_filter_wpagem(String file, int encoding) 	    throws Exception;  //MemoryOut //return Byte(char)
	
	public native String sn3_jni_filter_page(byte[] fname, int encoding)        	throws Exception;
	public native byte[] sn3_jni_filter_pagem(byte[] fname, int encoding)			throws Exception;
	public native byte[] sn3m_jni_filter_page2byte(byte[] data, int size, int encoding)		throws Exception;
	
	public native void   sn3gbl_setcfg(String name, long option1, long option2, int option3) 	throws Exception;
	
  	public native int sn3_jni_filter_pagem_callback(byte[] fname, int nEncode) throws Exception;
  	public native int sn3_jni_filter_wpagem_callback(String fname, int nEncode) throws Exception;
  	public native int sn3_jni_filter_pagem_imgFltFunc(byte[] fname, int nEncode) throws Exception;
  	public native int sn3_jni_filter_wpagem_imgFltFunc(String fname, int nEncode) throws Exception;
  	public native byte[] sn3_jni_filter_pagem_marker(byte[] fname, int nEncode) throws Exception;
  	public native byte[] sn3_jni_filter_wpagem_marker(String fname, int nEncode) throws Exception;
  	public native String sn3m_jni_filter_page(byte[] data, int size, int encoding) throws Exception;
  	public native String sn3_jni_filter_page_limit(String file, int encoding, int limit) throws Exception;
	/**
	 * destFile being null routes output to standard out; imgDir is set only by the two-argument
	 * constructor.
	 */
	String destFile=null;
	String imgDir=null;
	OutputStream os = null; 

	/**
	 * destFile, imgDir and os all stay null, so output goes to standard out and imgPrint saves
	 * relative to the working directory.
	 */
	public JFilter(){
	}
	
	/**
	 * Opens path, truncating any existing file. If the open fails, destFile is reset to null, so
	 * later output goes to standard out and never uses the null os.
	 */
	public JFilter(String path){
		this.destFile = path;
		
		try {
			os = new BufferedOutputStream(new FileOutputStream(this.destFile));
		} catch (IOException e) {
			e.printStackTrace();
			this.destFile = null;
		} 
	}
	
	/**
	 * dir is created for imgPrint before path is opened; path need not lie inside dir. An open
	 * failure falls back to standard out as above.
	 */
	public JFilter(String dir, String path){
		
		this.destFile = path;
		this.imgDir = dir;
		try {
			File desti = new File(dir);
			if(!desti.exists())
				desti.mkdirs();
			
			os = new BufferedOutputStream(new FileOutputStream(this.destFile));
		} catch (IOException e) {
			e.printStackTrace();
			this.destFile = null;
		} 
	}
	
	/**
	 * Write and flush are in separate try blocks, so after a failed write the flush is still
	 * attempted.
	 */
	public void callback(byte[] memstream){
		if(destFile != null) {
			try {
				os.write(memstream);
			} catch (IOException e) {
				e.printStackTrace();
			} 
			try {
				os.flush();
			} catch (IOException e) {
				e.printStackTrace();
			} 
		} else {
			try {
				System.out.write(memstream);
			} catch (IOException e) {
				e.printStackTrace();
			} 
		}
	}

	/**
	 * Besides an unknown code, an unsupported charset also returns null, after its stack trace is
	 * printed.
	 */
	public String getText(byte[] memstream, int encode){
		if(encode == SN3UCS_UTF8){
			try {
				return new String(memstream, "UTF-8");
				
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} 
		}else if (encode == SN3UCS_MSCP949){
			try {
				return new String(memstream, "MS949"); //cp949
				
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		
		return null;
	}
	
	/**
	 * Same routing as callback, but one try holds both calls, so a failed write skips the flush.
	 */
	public void txtPrint(byte[] memstream){
		if(destFile != null)
		{
			try {
				os.write(memstream);
				os.flush();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}else {
			try {
				System.out.write(memstream);

			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	public void imgPrint(byte[] fname, byte[] memstream){
		// only images larger than 10 KB are handled
		if (memstream.length > 10240) {
			FileOutputStream output = null;
			try {
				// The name is decoded with the default charset and loses its first character; with
				// imgDir null, the file is resolved against the working directory.
				String imgFileName = new String(fname);
				String tempImgFileName = imgFileName.substring(1,imgFileName.length());
				output = new FileOutputStream(new File(imgDir, tempImgFileName));
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			try {
				output.write(memstream);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					output.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Closing flushes what BufferedOutputStream still holds. With os null, the
	 * NullPointerException is not an IOException and reaches the caller.
	 */
	public void CloseOutputStream(){
		try {
			os.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}

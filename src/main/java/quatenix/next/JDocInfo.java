/*
 * Holds document metadata in public, mutable fields and prints them to standard output. JFilter's
 * native docinfo methods declare it as their return type. Nothing here checks or converts the
 * values.
 */
package quatenix.next;

public class JDocInfo {
	/**
	 * Every field starts at 0 or the empty string, so a value that was never set prints as 0 or a
	 * blank after its label.
	 */
	public int Format=0;
	public int Format2=0;
	public String Title="";
	public String Subject="";
	public String Author="";
	public String Date="";
	public String Keywords="";
	public String Comments="";

	public String Template="";
	public String LastAuthor="";
	public String RevNumber="";
	public String AppName="";
	public String CreateDTM="";
	
	public String LastSaveDTM="";
	public String AppVersion="";
	public String contentStatus="";
	public String pages="";
	public String language="";
	
	public String words="";
	public String paragraphs="";
	public String lines="";
	public String characters="";

	/**
	 * Prints one labelled line per field in declaration order; a field set to null prints as
	 * "null".
	 */
	public void printDocInfo(){
		System.out.println("Format     : " + this.Format);
		System.out.println("Format2    : " + this.Format2);
		
		System.out.println("Title      : " + this.Title);
		System.out.println("Subject    : " + this.Subject);
		System.out.println("Author     : " + this.Author);
		System.out.println("Date       : " + this.Date);
		System.out.println("Keywords   : " + this.Keywords);
		System.out.println("Comments   : " + this.Comments);

		System.out.println("Template   : " + this.Template);
		System.out.println("LastAuthor : " + this.LastAuthor);
		System.out.println("RevNumber  : " + this.RevNumber);
		System.out.println("AppName    : " + this.AppName);
		System.out.println("CreateDTM  : " + this.CreateDTM);
		
		System.out.println("LastSaveDTM: " + this.LastSaveDTM);
		System.out.println("AppVersion : " + this.AppVersion);
		System.out.println("contentStatus: " + this.contentStatus);
		System.out.println("pages      : " + this.pages);
		System.out.println("language   : " + this.language);
		
		System.out.println("words      : " + this.words);
		System.out.println("paragraphs : " + this.paragraphs);
		System.out.println("lines      : " + this.lines);
		System.out.println("characters : " + this.characters);
	}
}

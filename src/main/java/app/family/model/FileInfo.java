/*
 * Plain holder of a file's category name, file name and file URL strings.
 */
package app.family.model;

public class FileInfo {
	public String categoryname;
	public String filename;
	public String fileurl;
}

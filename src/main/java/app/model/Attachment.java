package app.model;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * Holds the file name, title, MIME type and image of one attachment; every field is null until its
 * setter is called.
 */
public class Attachment implements Serializable {

	private String fileName;
	private String title;
	private Bitmap image;
	private String mimeType;

	public String getFileName() {
		return fileName;
	}

	public String getTitle() {
		return title;
	}

	public String getMimeType() {
		return mimeType;
	}

	public Bitmap getImage() {
		return image;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}

	public void setImage(Bitmap image) {
		this.image = image;
	}
}

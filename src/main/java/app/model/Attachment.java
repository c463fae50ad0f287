/*
 * Serializable file attachment with a name, title, MIME type and Bitmap image. The image field is
 * transient, and the private writeObject and readObject hooks carry it across serialization as PNG
 * bytes.
 */
package app.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class Attachment implements Serializable {

	private String fileName;
	private String title;
	private transient Bitmap image;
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

	/**
	 * Writes the default fields, then exactly one extra object: the PNG bytes, or null when there
	 * is no image. readObject reads them back in the same order.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		out.defaultWriteObject();
		byte[] bytes = null;
		if (image != null) {
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			// PNG is lossless, so the quality value 100 has no effect on the output.
			image.compress(Bitmap.CompressFormat.PNG, 100, buffer);
			bytes = buffer.toByteArray();
		}
		out.writeObject(bytes);
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		byte[] bytes = (byte[]) in.readObject();
		// A null array restores a null image.
		image = bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}
}

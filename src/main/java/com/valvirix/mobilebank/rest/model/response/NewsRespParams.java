/*
 * Copies a news reply into a LinkCollection. The message id goes into rel, the message text into
 * href, and the links list is handed over as it stands.
 */
package com.valvirix.mobilebank.rest.model.response;

import app.model.LinkCollection;

import com.valvirix.mobilebank.rest.model.IModelConverter;

import java.util.List;

public class NewsRespParams extends AbstractResponse implements IModelConverter<LinkCollection> {

	/**
	 * Message id
	 */
	private String messageId;

	/**
	 * Message text
	 */
	private String message;

	/**
	 * Links
	 */
	private List<Link> links;

	@Override
	public LinkCollection toModel() {
		LinkCollection linkCollection = new LinkCollection();
		linkCollection.setRel(messageId);
		linkCollection.setHref(message);
		linkCollection.setLinks(links);
		return linkCollection;
	}
}

/*
 * Holds a name and a tag, with header, body and footer text all starting null; the public
 * constructor fixes the tag to "Dumper".
 */
package com.fenlazo.util.net;

public class Dumper{
	private String name;
	private String tag;
	
	private String header;
	private String body;
	private String footer;

	private Dumper(final String name, final String tag){
		this.name = name;
		this.tag = tag;

		this.header = null;
		this.body = null;
		this.footer = null;
	}
	
	public Dumper(final String name){
		this(name, "Dumper");
	}
}

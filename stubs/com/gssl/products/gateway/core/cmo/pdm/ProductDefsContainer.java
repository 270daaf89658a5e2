// Stand-in for the gateway's product definitions container.
package com.gssl.products.gateway.core.cmo.pdm;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ProductDefsContainer {

	public final String siteId;

	/** Part id to type, name and revision. */
	public final Map<String, String[]> parts = new LinkedHashMap<>();

	/** EBOM links as from id, to id. */
	public final Set<List<String>> links = new LinkedHashSet<>();

	public ProductDefsContainer(String siteId) {
		this.siteId = siteId;
	}
}

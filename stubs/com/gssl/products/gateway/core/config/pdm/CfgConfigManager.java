// Stand-in for the gateway's configuration manager; it holds no settings.
package com.gssl.products.gateway.core.config.pdm;

public class CfgConfigManager {

	public static CfgConfigManager getInstance() {
		return new CfgConfigManager();
	}
}

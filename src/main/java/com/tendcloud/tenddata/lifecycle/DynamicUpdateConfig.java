package com.tendcloud.tenddata.lifecycle;

/**
 * Adds nothing to UpdateConfigBase; DynamicUpdateConfigImpl implements it.
 */
public interface DynamicUpdateConfig extends UpdateConfigBase {
	
}

package com.hcl.common.i18nsupport;

import com.hcl.common.utils.ApplicationProperties;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Translates texts through the messages resource bundle of the locale named in
 * the settings
 *
 */
public class Utilities {

	private static Utilities m_instance = null;
	private final ResourceBundle m_bundle;

	private Utilities() {
		Locale m_locale = Locale.forLanguageTag(ApplicationProperties.getInstance().getLocale());
		// No fallback to the JVM's default locale: the settings alone choose the bundle.
		m_bundle = ResourceBundle.getBundle("messages", m_locale,
				ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_PROPERTIES));
	}

	public static synchronized Utilities getInstance() {
		if (m_instance == null) {
			m_instance = new Utilities();
		}
		return m_instance;
	}

	/**
	 * @return the text for the key in the bundle, or the key itself where the
	 *         bundle has none
	 */
	public String getLocaleString(String key) {
		return m_bundle.containsKey(key) ? m_bundle.getString(key) : key;
	}
}

package com.hcl.common.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * Settings of the library, read once from application.properties on the
 * classpath
 *
 */
public class ApplicationProperties {

	private static ApplicationProperties m_instance = null;
	private final Properties m_properties = new Properties();

	private ApplicationProperties() {
		try (InputStream in = ApplicationProperties.class.getClassLoader()
				.getResourceAsStream("application.properties")) {
			m_properties.load(in);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static synchronized ApplicationProperties getInstance() {
		if (m_instance == null) {
			m_instance = new ApplicationProperties();
		}
		return m_instance;
	}

	/**
	 * @return seconds each find helper waits, also the attempt count of the retry loops
	 */
	public int getWaitTime() {
		return Integer.parseInt(m_properties.getProperty("waitTime").trim());
	}

	/**
	 * @return the Excel file of the RequestTypes data provider
	 */
	public String getExcelFileName() {
		return m_properties.getProperty("excelFileName");
	}

	/**
	 * @return the folder whose files GeneralPage.deleteFiles() removes
	 */
	public String getTempDataFile() {
		return m_properties.getProperty("tempDataFile");
	}

	/**
	 * @return path of the chromedriver executable
	 */
	public String getDriverPath() {
		return m_properties.getProperty("driverPath");
	}

	/**
	 * @return path of the Chromium binary
	 */
	public String getBrowserBinary() {
		return m_properties.getProperty("browserBinary");
	}

	/**
	 * @return the browser's command line arguments
	 */
	public String[] getBrowserArguments() {
		return m_properties.getProperty("browserArguments").split(",");
	}

	/**
	 * @return the page opened when the browser starts
	 */
	public String getUrl() {
		return m_properties.getProperty("url");
	}

	/**
	 * @return the locale of the i18n resource bundle
	 */
	public String getLocale() {
		return m_properties.getProperty("locale");
	}
}

/*
 * TestNG checks that GeneralPage's localized lookups turn bundle keys into the French texts of the
 * test page before they search, both for plain finds and for the retry helpers, and that a text
 * which is not a key is searched as given.
 */
package com.hcl.pages.general;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertTrue;

import org.testng.annotations.Test;

/**
 * Localized lookups through the tests' French bundle
 */
public class LocalizedGeneralPageTest {

	GeneralPage m_page = new GeneralPage();

	@Test
	public void findsTranslatedText() {
		assertEquals(m_page.getTableLocalizedItem("table.request", true).getText(), "Demande");
		assertEquals(m_page.getGridItemLocalized("grid.open", true).getText(), "Ouvert");
		assertEquals(m_page.getGridExactItemLocalized("grid.closed", false).getText(), "Fermé");
		assertEquals(m_page.getTabItemLocalized("tab.settings", true).getText(), "Paramètres");
		assertEquals(m_page.getDivItemLocalized("div.help", false).getText(), "Aide en ligne");
		// The help link is found by its translated text and must be an a element.
		assertEquals(m_page.getHrefItem("link.help", true).getTagName(), "a");
		assertEquals(m_page.getSpanExactItem("tab.settings", false).getText(), "Paramètres");
		assertEquals(m_page.getDropDownoptionLocalized("option.high", true).getText(), "Haute");
	}

	@Test
	public void retriesOnTranslatedText() {
		assertTrue(m_page.retryIsDisplayedOnStaleElementExceptionLocalized("grid.open"));
		assertTrue(m_page.retryClickOnStaleElementExceptionLocalized("grid.open"));
		assertEquals(m_page.getDivItem("clicked Ouvert", true).getText(), "clicked Ouvert");
		assertTrue(m_page.retryClickOnStaleElementExactExceptionLocalized("grid.closed"));
		assertEquals(m_page.getDivItem("clicked Fermé", true).getText(), "clicked Fermé");
		// As with the other retried clicks, the page writes "clicked" and the translated text into
		// a div, and the next line checks that div.
		assertTrue(m_page.retryClickOnStaleElementExceptionMoveToElementLocalized("grid.new"));
		assertEquals(m_page.getDivItem("clicked Nouveau", true).getText(), "clicked Nouveau");
	}

	@Test
	public void textWithoutKeyIsLookedUpAsItIs() {
		// Utilities.getLocaleString returns the key itself when the bundle has no entry for it, so
		// "Overview" is searched literally.
		assertEquals(m_page.getTabItemLocalized("Overview", true).getText(), "Overview");
	}
}

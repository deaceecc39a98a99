/*
 * TestNG checks of GeneralPage's lookups on a fixed test page: contained, exact and whole-text
 * matches, dropdown choice by selector and by value, retry helpers that return false instead of
 * throwing when nothing matches, table presence and folder cleanup. The boolean argument chooses
 * between waiting, which is expected to fail with TimeoutException, and an immediate find, which
 * is expected to fail with NoSuchElementException.
 */
package com.hcl.pages.general;

import static org.testng.Assert.assertEquals;
import static org.testng.Assert.assertFalse;
import static org.testng.Assert.assertThrows;
import static org.testng.Assert.assertTrue;

import java.io.File;
import java.io.IOException;

import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.TimeoutException;
import org.testng.annotations.Test;

/**
 * GeneralPage against the tests' page in headless Chromium
 */
public class GeneralPageTest {

	/**
	 * Built with the test-class instance, so every test of the class uses this one object.
	 */
	GeneralPage m_page = new GeneralPage();

	@Test
	public void findsByContainedText() {
		// "Closed" matches the cell "Closed items" by containment, with or without waiting.
		assertEquals(m_page.getGridItem("Closed", true).getText(), "Closed items");
		assertEquals(m_page.getGridItem("Closed", false).getText(), "Closed items");
		assertEquals(m_page.getTableItem("Incident", true).getText(), "Incident report");
		assertEquals(m_page.getTableDataElement("Chan", false).getText(), "Change");
		assertEquals(m_page.getTabItem("Over", true).getText(), "Overview");
		assertEquals(m_page.getDivItem("Details", false).getText(), "Details");
		assertEquals(m_page.getDropDownoption("Lo", true).getText(), "Low");
		assertEquals(m_page.getGridTableHeaderItem("Status", true).getTagName(), "th");
	}

	@Test(expectedExceptions = TimeoutException.class)
	public void missingTextThrowsAfterWait() {
		// With waiting on, a text absent from the page ends in TimeoutException once the wait runs
		// out.
		m_page.getGridItem("Missing", true);
	}

	@Test
	public void findsByExactText() {
		assertEquals(m_page.getGridExactItem("Open", true).getText(), "Open");
		assertEquals(m_page.getTableExactItemNonLocalized("Change", false).getText(), "Change");
		assertEquals(m_page.getGridItemNonLocalizedExactText("Closed items", true).getText(), "Closed items");
		// An exact match rejects "Closed" because the cell reads "Closed items", and without
		// waiting the failure is NoSuchElementException.
		assertThrows(NoSuchElementException.class, () -> m_page.getGridExactItem("Closed", false));
	}

	@Test
	public void findsByWholeInnerText() {
		assertEquals(m_page.getGridCellElement("Open Items", true).getTagName(), "div");
		// A whole-text match: "Total 42" finds the nobr, while "Total" alone on the next line
		// finds nothing.
		assertEquals(m_page.getGridValue("Total 42", false).getTagName(), "nobr");
		assertThrows(NoSuchElementException.class, () -> m_page.getGridValue("Total", false));
	}

	@Test
	public void dropdowns() {
		assertEquals(m_page.getDropDownoptionWithSelector("//select[@id='priority']", "Low", true).getText(), "Low");
		assertEquals(m_page.getDropDownoptionWithValue("p1", false).getText(), "High");
		// This two-argument form takes the select's id, and the next line expects the option with
		// value p2 to be selected afterwards.
		m_page.getDropDownoptionWithSelector("priority", "Low");
		assertTrue(m_page.getDropDownoptionWithValue("p2", true).isSelected());
	}

	@Test
	public void retryIsDisplayed() {
		// A text that is not on the page gives false instead of an exception.
		assertTrue(m_page.retryIsDisplayedOnStaleElementException("Closed"));
		assertFalse(m_page.retryIsDisplayedOnStaleElementException("Archived"));
		assertTrue(m_page.retryIsDisplayedTableHeaderOnStaleElementException("Status"));
		assertFalse(m_page.retryIsDisplayedTableHeaderOnStaleElementException("Owner"));
	}

	@Test
	public void retryClicksReachThePage() {
		// The page answers each click by writing a "clicked" text into a div, which the next line
		// finds by containment.
		assertTrue(m_page.retryClickOnStaleElementException("Closed"));
		assertEquals(m_page.getDivItem("clicked Closed", true).getText(), "clicked Closed items");
		assertTrue(m_page.retryClickOnStaleElementException("span", "Overview"));
		assertEquals(m_page.getDivItem("clicked Overview", true).getText(), "clicked Overview");
		assertTrue(m_page.retryClickOnStaleElementExactException("Open"));
		assertEquals(m_page.getDivItem("clicked Open", true).getText(), "clicked Open");
	}

	@Test
	public void isTableElementPresent() {
		assertTrue(m_page.isTableElementPresent("Change", 1));
		// A missing table cell gives false instead of an exception.
		assertFalse(m_page.isTableElementPresent("Missing", 1));
	}

	@Test
	public void deleteFilesKeepsSubfolders() throws IOException {
		// The test passes only if the tempDataFile setting names target/tempData: the file must be
		// gone while the subfolder stays.
		File folder = new File("target/tempData/sub");
		folder.mkdirs();
		File file = new File("target/tempData/data.txt");
		file.createNewFile();
		m_page.deleteFiles();
		assertFalse(file.exists());
		assertTrue(folder.isDirectory());
	}
}

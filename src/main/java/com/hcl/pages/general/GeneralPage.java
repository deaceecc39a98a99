/*
 * Finds page elements in grids, tables, drop-downs, tabs, divs and links by their text, mostly
 * through inherited finder helpers that take a tag, the text, a wait time and a flag saying
 * whether to wait first. Many methods first pass the text through getLocaleString on the Utilities
 * singleton, so callers give a key and the finder receives the translated text; their twins
 * without "Localized" pass the text unchanged. The retry methods repeat a lookup, then a display
 * check or click, up to appWaitTime times, catching only StaleElementReferenceException and
 * sleeping between tries. deleteFiles empties the configured temp-data folder of its plain files.
 */
package com.hcl.pages.general;

import com.hcl.common.i18nsupport.Utilities;
import com.hcl.common.objects.BaseElement;
import com.hcl.common.utils.ApplicationProperties;
import com.hcl.pages.BasePage;

import java.io.File;

import org.openqa.selenium.By;
import org.openqa.selenium.StaleElementReferenceException;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.interactions.Actions;
import org.openqa.selenium.support.ui.Select;

/**
 * The GeneralPage class will be containing the generic methods to handle the
 * web element handling methods like cell, table, div, span etc.
 *
 */
public class GeneralPage extends BasePage {

	BasePage m_basePage = new BasePage();
	/**
	 * Read once when the page object is built and used in two roles: as the wait passed to every
	 * finder call, and as the maximum number of attempts in every retry loop, so a value of 10
	 * means up to 10 tries; zero or a negative value means the loops make no attempt at all.
	 */
	int appWaitTime = ApplicationProperties.getInstance().getWaitTime();
	/**
	 * Shared translator that every "Localized" method calls; the lookup happens on each call, so a
	 * retry loop translates the same key again on every attempt.
	 */
	Utilities m_utilities = Utilities.getInstance();

	public WebElement getGridCellElement(String gridCellValue, boolean waitForElement) {

		if (waitForElement) {
			// Both branches pass identical arguments except the last flag, so the if/else behaves
			// exactly like passing waitForElement through; the first argument is the string
			// ".dojoxGrid-cell" rather than a bare tag name, and it is handed to the helper as is.
			return findElementWithInnerTextXPath(".dojoxGrid-cell", m_utilities.getLocaleString(gridCellValue),
					appWaitTime, true);
		} else {
			return findElementWithInnerTextXPath(".dojoxGrid-cell", m_utilities.getLocaleString(gridCellValue),
					appWaitTime, false);

		}

	}
	public WebElement getDropDownoptionLocalized(String option, boolean waitForElement) {
		if(waitForElement) {
			// Same pattern as getDropDownoption but with the key translated first; no select
			// element is named, so the search is not tied to one drop-down.
			return findElementWithXPathContains("option", m_utilities.getLocaleString(option), appWaitTime, true);
		}else {
			return findElementWithXPathContains("option", m_utilities.getLocaleString(option), appWaitTime, false);
		}	
	}
	
	public WebElement getDropDownoption(String option, boolean waitForElement) {
		if(waitForElement) {
			return findElementWithXPathContains("option", option, appWaitTime, true);
		}else {
			return findElementWithXPathContains("option", option, appWaitTime, false);
		}	
	}

	public BaseElement getGridItem(String gridItem, boolean waitForElement) {
		if (waitForElement) {
			boolean m_Result = false;
			// The element found in this loop is thrown away; the loop only proves the finder can
			// reach the element without a stale reference, trying again after sleep(0.5) when one
			// is caught. Any other exception, such as a timeout inside the finder, is not caught
			// and leaves the method at once.
			for (int i = 0; i < appWaitTime; i++) {
				try {
					findElementWithXPathContains("nobr", gridItem, appWaitTime, true);
					m_Result = true;
				} catch (StaleElementReferenceException e) {
					m_Result = false;
				}
				if (!m_Result) {
					logger.info("** StaleElementReferenceException - Trying again");
					sleep(0.5);
				} else {
					break;
				}
			}
		}
		// Always runs, even when every attempt above hit a stale reference, and does a fresh
		// lookup without waiting, so the caller gets a newly found reference rather than the one
		// checked in the loop.
		return findElementWithXPathContains("nobr", gridItem, appWaitTime, false);
	}

	// waits for the table header cell, then returns it
	public BaseElement getGridTableHeaderItem(String gridItem, boolean waitForElement) {
		// Same retry-then-fresh-lookup pattern as getGridItem, applied to th header cells.
		if (waitForElement) {
			boolean m_Result = false;
			for (int i = 0; i < appWaitTime; i++) {
				try {
					findElementWithXPathContains("th", gridItem, appWaitTime, true);
					m_Result = true;
				} catch (StaleElementReferenceException e) {
					m_Result = false;
				}
				if (!m_Result) {
					logger.info("** StaleElementReferenceException - Trying again");
					sleep(0.5);
				} else {
					break;
				}
			}
		}
		return findElementWithXPathContains("th", gridItem, appWaitTime, false);
	}

	public BaseElement getGridItemLocalized(String gridItem, boolean waitForElement) {
		if (waitForElement) {
			boolean m_Result = false;
			for (int i = 0; i < appWaitTime; i++) {
				try {
					// The key is translated again on each attempt and once more in the final
					// lookup below.
					findElementWithXPathContains("nobr", m_utilities.getLocaleString(gridItem), appWaitTime, true);
					m_Result = true;
				} catch (StaleElementReferenceException e) {
					m_Result = false;
				}
				if (!m_Result) {
					logger.info("** StaleElementReferenceException - Trying again");
					sleep(0.5);
				} else {
					break;
				}
			}
		}
		return findElementWithXPathContains("nobr", m_utilities.getLocaleString(gridItem), appWaitTime, false);
	}

	public WebElement getGridExactItem(String gridItem, boolean waitForElement) {

		if (waitForElement) {
			// Uses the exact-inner-text helper instead of the contains helper used by getGridItem;
			// the text is not translated here, so localized callers translate before calling.
			return findElementWithXPathExactInnerText("nobr", gridItem, appWaitTime, true);
		} else {
			return findElementWithXPathExactInnerText("nobr", gridItem, appWaitTime, false);

		}
	}

	public WebElement getGridExactItemLocalized(String gridItem, boolean waitForElement) {

		if (waitForElement) {
			// Makes the same calls as getGridExactItemLocalized and getGridItemExactText; only the
			// declared return type of the latter differs.
			return findElementWithXPathExactInnerText("nobr", m_utilities.getLocaleString(gridItem), appWaitTime, true);
		} else {
			return findElementWithXPathExactInnerText("nobr", m_utilities.getLocaleString(gridItem), appWaitTime,
					false);

		}
	}

	/**
	 * Get the exact content of the text
	 */
	public WebElement getGridExactLocalized(String gridItem, boolean waitForElement) {

		if (waitForElement) {
			return findElementWithXPathExactInnerText("nobr", m_utilities.getLocaleString(gridItem), appWaitTime, true);
		} else {
			return findElementWithXPathExactInnerText("nobr", m_utilities.getLocaleString(gridItem), appWaitTime,
					false);

		}
	}
	
	/**
	 * Table element Exact xpath
	 */
	public WebElement getTableExactItem(String tableItem, boolean waitForElement) {

		if (waitForElement) {			
			// Translates the key, then matches a td by its exact inner text;
			// getTableExactItemNonLocalized is the same lookup without translation.
			return findElementWithXPathExactInnerText("td", m_utilities.getLocaleString(tableItem), appWaitTime, true);
		} else {
			return findElementWithXPathExactInnerText("td", m_utilities.getLocaleString(tableItem), appWaitTime, false);
		}
	}
	
	/**
	 * Table Exact Item based on the passed text, not localized
	 */
	public WebElement getTableExactItemNonLocalized(String tableItem, boolean waitForElement) {

		if (waitForElement) {			
			return findElementWithXPathExactInnerText("td", tableItem, appWaitTime, true);
		} else {
			return findElementWithXPathExactInnerText("td", tableItem, appWaitTime, false);
		}
	}
	
	/**
	 * Get span tag and locate the element using xpath
	 */
	public WebElement getSpanExactItem(String tableItem, boolean waitForElement) {

		if (waitForElement) {			
			// Despite the parameter name, this searches span elements, not table cells.
			return findElementWithXPathExactInnerText("span", m_utilities.getLocaleString(tableItem), appWaitTime, true);
		} else {
			return findElementWithXPathExactInnerText("span", m_utilities.getLocaleString(tableItem), appWaitTime, false);
		}
	}

	/**
	 * Get the td element containing the given text, not localized
	 * 
	 */
	public WebElement getTableItem(String tableItem, boolean waitForElement) {

		if (waitForElement) {
			// Contains-helper lookup on td with raw text; getTableDataElement makes the same call.
			return findElementWithXPathContains("td", tableItem, appWaitTime, true);
		} else {
			return findElementWithXPathContains("td", tableItem, appWaitTime, false);

		}
	}

	public WebElement getTableLocalizedItem(String tableItem, boolean waitForElement) {

		if (waitForElement) {
			// Same call as getTableDataElementLocalizedItem.
			return findElementWithXPathContains("td", m_utilities.getLocaleString(tableItem), appWaitTime, true);
		} else {
			return findElementWithXPathContains("td", m_utilities.getLocaleString(tableItem), appWaitTime, false);

		}
	}

	/**
	 * Get xpath for the nobr with the exact localized text
	 */
	public BaseElement getGridItemExactText(String gridItem, boolean waitForElement) {
		if (waitForElement) {
			return findElementWithXPathExactInnerText("nobr", m_utilities.getLocaleString(gridItem), appWaitTime, true);
		} else {
			return findElementWithXPathExactInnerText("nobr", m_utilities.getLocaleString(gridItem), appWaitTime,
					false);
		}
	}

	/**
	 * Get xpath for the nobr not in localized format
	 */
	public BaseElement getGridItemNonLocalizedExactText(String gridItem, boolean waitForElement) {
		if (waitForElement) {
			// Raw-text twin of getGridItemExactText.
			return findElementWithXPathExactInnerText("nobr", gridItem, appWaitTime, true);
		} else {
			return findElementWithXPathExactInnerText("nobr", gridItem, appWaitTime, false);
		}
	}

	/**
	 * Get the dropdown xpath based on the selector
	 * 
	 */
	public WebElement getDropDownoptionWithSelector(String selector, String option, boolean waitForElement) {
		if (waitForElement) {
			// The selector must itself be an XPath, because "//option" is appended to it; for
			// example selector "//select[@id='size']" and a key translating to "Large" give
			// "//select[@id='size']//option[contains(text(),'Large')]", which matches an option at
			// any depth below that select whose text contains "Large".
			waitForElement(By.xpath(selector + "//option[contains(text(),'" + m_utilities.getLocaleString(option) + "')]"));
		}
		// The XPath is rebuilt and the key translated a second time; a missing element raises the
		// driver's NoSuchElementException here, since nothing is caught.
		return m_driver
				.findElement(By.xpath(selector + "//option[contains(text(),'" + m_utilities.getLocaleString(option) + "')]"));
	}

	/**
	 * Get the value attribute for the option xpath
	 */
	public WebElement getDropDownoptionWithValue(String option, boolean waitForElement) {
		if (waitForElement) {
			// Matches the value attribute exactly, not the visible text, across the whole page; a
			// key translating to "EN" builds "//option[@value='EN']".
			waitForElement(By.xpath("//option[@value='" + m_utilities.getLocaleString(option) + "']"));
		}
		return m_driver.findElement(By.xpath("//option[@value='" + m_utilities.getLocaleString(option) + "']"));
	}
	
	public WebElement getGridValueLocalized(String gridItem, boolean waitForElement) {
		if (waitForElement) {
			// Uses the inner-text helper, the same one getGridCellElement uses, here on nobr
			// elements with the key translated.
			return findElementWithInnerTextXPath("nobr", m_utilities.getLocaleString(gridItem), appWaitTime, true);
		} else {
			return findElementWithInnerTextXPath("nobr", m_utilities.getLocaleString(gridItem), appWaitTime, false);
		}
	}
	
	public WebElement getGridValue(String gridItem, boolean waitForElement) {
		if (waitForElement) {
			return findElementWithInnerTextXPath("nobr", gridItem, appWaitTime, true);
		} else {
			return findElementWithInnerTextXPath("nobr", gridItem, appWaitTime, false);
		}
	}
	
	public WebElement getTableDataElement(String tableDataText, boolean waitForElement) {
		if(waitForElement) {
			return findElementWithXPathContains("td", tableDataText, appWaitTime, true);
		}else {
			return findElementWithXPathContains("td", tableDataText, appWaitTime, false);
		}
	}
	
	public WebElement getTableDataElementLocalizedItem(String tableDataText, boolean waitForElement) {
		if(waitForElement) {
			return findElementWithXPathContains("td", m_utilities.getLocaleString(tableDataText), appWaitTime, true);
		}else {
			return findElementWithXPathContains("td", m_utilities.getLocaleString(tableDataText), appWaitTime, false);
		}
	}
	
	public WebElement getTabItemLocalized(String gridItem, boolean waitForElement) {
		if (waitForElement) {
			// Tabs are located as span elements containing the text; getTabItem is the raw-text
			// twin.
			return findElementWithXPathContains("span", m_utilities.getLocaleString(gridItem), appWaitTime, true);
		} else {
			return findElementWithXPathContains("span", m_utilities.getLocaleString(gridItem), appWaitTime, false);

		}
	}

	public WebElement getTabItem(String gridItem, boolean waitForElement) {
		if (waitForElement) {
			return findElementWithXPathContains("span", gridItem, appWaitTime, true);
		} else {
			return findElementWithXPathContains("span", gridItem, appWaitTime, false);

		}
	}
	
	public WebElement getDivItemLocalized(String gridItem, boolean waitForElement) {
		if (waitForElement) {
			// Contains lookup on div; getDivItem is the raw-text twin.
			return findElementWithXPathContains("div", m_utilities.getLocaleString(gridItem), appWaitTime, true);
		} else {
			return findElementWithXPathContains("div", m_utilities.getLocaleString(gridItem), appWaitTime, false);

		}
	}

	public WebElement getDivItem(String gridItem, boolean waitForElement) {
		if (waitForElement) {
			return findElementWithXPathContains("div", gridItem, appWaitTime, true);
		} else {
			return findElementWithXPathContains("div", gridItem, appWaitTime, false);

		}
	}  
	
	public WebElement getHrefItem(String gridItem, boolean waitForElement) {
		if (waitForElement) {
			// Searches anchor elements and always translates the key; there is no raw-text variant
			// of this lookup.
			return findElementWithXPathContains("a", m_utilities.getLocaleString(gridItem), appWaitTime, true);
		} else {
			return findElementWithXPathContains("a", m_utilities.getLocaleString(gridItem), appWaitTime, false);

		}
	}
	/**
	 * Get the select dropdown by name 
	 */
	public void getDropDownoptionWithSelector(String name, String option) {
		logger.info("in the select option method");
		logger.info("name>>>" + name);
		// Finds the select by its name attribute with no wait, so it must already be on the page;
		// Selenium's Select throws if the element is not a select tag, and selectByVisibleText
		// needs the option's full visible text, which is used untranslated.
		Select dropdown = new Select(m_driver.findElement(By.name(name)));
		dropdown.selectByVisibleText(option);
	}
	

	/**
	 * //nobr[contains(text(),'')]
	 */
	public boolean retryIsDisplayedOnStaleElementException(String gridItem) {
		boolean m_Result = false;
		// Each attempt calls getGridItem with waiting on, which runs its own loop of up to
		// appWaitTime tries, so with appWaitTime 10 the worst case is 10 outer attempts of up to
		// 10 inner ones. An element found but not displayed counts as a failure too and triggers
		// the same log line and sleep as a stale reference.
		for (int i = 0; i < appWaitTime; i++) {
			try {
				getGridItem(gridItem, true);
				m_Result = getGridItem(gridItem, false).isDisplayed();
			} catch (StaleElementReferenceException e) {
				m_Result = false;
			}
			if (!m_Result) {
				logger.info("** StaleElementReferenceException - Trying again");
				sleep(0.5);
			} else {
				break;
			}
		}
		// False only after every attempt failed; true as soon as one fresh lookup reports the
		// element displayed.
		return m_Result;
	}
	
	/**
	 * //th[contains(text(),'')]
	 */
	public boolean retryIsDisplayedTableHeaderOnStaleElementException(String gridItem) {
		boolean m_Result = false;
		// Same nested retry as retryIsDisplayedOnStaleElementException, on th header cells via
		// getGridTableHeaderItem.
		for (int i = 0; i < appWaitTime; i++) {
			try {
				getGridTableHeaderItem(gridItem, true);
				m_Result = getGridTableHeaderItem(gridItem, false).isDisplayed();
			} catch (StaleElementReferenceException e) {
				m_Result = false;
			}
			if (!m_Result) {
				logger.info("** StaleElementReferenceException - Trying again");
				sleep(0.5);
			} else {
				break;
			}
		}
		return m_Result;
	}

	public boolean retryIsDisplayedOnStaleElementExceptionLocalized(String gridItem) {
		// Translated once before the loop; getGridItem does not translate, so the key is not
		// translated twice.
		gridItem = m_utilities.getLocaleString(gridItem);
		boolean m_Result = false;
		for (int i = 0; i < appWaitTime; i++) {
			try {
				getGridItem(gridItem, true);
				m_Result = getGridItem(gridItem, false).isDisplayed();
			} catch (StaleElementReferenceException e) {
				m_Result = false;
			}
			if (!m_Result) {
				logger.info("** StaleElementReferenceException - Trying again");
				sleep(0.5);
			} else {
				break;
			}
		}
		return m_Result;
	}

	public boolean retryClickOnStaleElementExceptionLocalized(String gridItem) {
		boolean m_Result = false;
		for (int i = 0; i < appWaitTime; i++) {
			try {
				// Waits through getGridItem, then clicks a freshly found element; a stale
				// reference during either step retries the whole attempt.
				getGridItem(m_utilities.getLocaleString(gridItem), true);
				getGridItem(m_utilities.getLocaleString(gridItem), false).click();
				m_Result = true;
			} catch (StaleElementReferenceException e) {
				m_Result = false;
			}
			if (!m_Result) {
				logger.info("** StaleElementReferenceException - Trying again");
				sleep(0.5);
			} else {
				break;
			}
		}
		return m_Result;
	}

	public boolean retryClickOnStaleElementExceptionMoveToElementLocalized(String gridItem) {
		boolean m_Result = false;
		for (int i = 0; i < appWaitTime; i++) {
			try {
				
				// Hovers first, using an exact text() match on nobr built here and found with no
				// wait; a missing element raises NoSuchElementException, which is not caught. The
				// click below then goes through getGridItem's contains lookup rather than this
				// exact match.
				new Actions(m_driver)
		           .moveToElement(m_driver.findElement(By.xpath("//nobr[text()='"+m_utilities.getLocaleString(gridItem)+"']"))).build().perform();
				
				getGridItem(m_utilities.getLocaleString(gridItem), true);
				getGridItem(m_utilities.getLocaleString(gridItem), false).click();
				m_Result = true;
			} catch (StaleElementReferenceException e) {
				m_Result = false;
			}
			if (!m_Result) {
				logger.info("** StaleElementReferenceException - Trying again");
				sleep(0.5);
			} else {
				break;
			}
		}
		return m_Result;
	}
	
	public boolean retryClickOnStaleElementExactExceptionLocalized(String gridItem) {
		boolean m_Result = false;
		for (int i = 0; i < appWaitTime; i++) {
			try {
				// Translation happens here because getGridExactItem passes text through unchanged;
				// each attempt translates twice.
				getGridExactItem(m_utilities.getLocaleString(gridItem), true);
				getGridExactItem(m_utilities.getLocaleString(gridItem), false).click();
				m_Result = true;
			} catch (StaleElementReferenceException e) {
				m_Result = false;
			}
			if (!m_Result) {
				logger.info("** StaleElementReferenceException - Trying again");
				sleep(0.5);
			} else {
				break;
			}
		}
		return m_Result;
	}

	public boolean retryClickOnStaleElementExactException(String gridItem) {
		boolean m_Result = false;
		for (int i = 0; i < appWaitTime; i++) {
			try {
				// Raw-text version: waits for the exact nobr match, then clicks a fresh lookup.
				getGridExactItem(gridItem, true);
				getGridExactItem(gridItem, false).click();
				m_Result = true;
			} catch (StaleElementReferenceException e) {
				m_Result = false;
			}
			if (!m_Result) {
				logger.info("** StaleElementReferenceException - Trying again");
				sleep(0.5);
			} else {
				break;
			}
		}
		return m_Result;
	}

	public boolean retryClickOnStaleElementException(String gridItem) {
		boolean m_Result = false;
		for (int i = 0; i < appWaitTime; i++) {
			try {
				// Contains-match counterpart of retryClickOnStaleElementExactException, with the
				// text untranslated.
				getGridItem(gridItem, true);
				getGridItem(gridItem, false).click();
				m_Result = true;
			} catch (StaleElementReferenceException e) {
				m_Result = false;
			}
			if (!m_Result) {
				logger.info("** StaleElementReferenceException - Trying again");
				sleep(0.5);
			} else {
				break;
			}
		}
		return m_Result;
	}

	public boolean retryClickOnStaleElementException(String m_tag, String m_innerText) {
		boolean m_Result = false;
		for (int i = 0; i < appWaitTime; i++) {
			try {
				// Works with any tag and translates the text; unlike the other click retries it
				// clicks the element returned by the waiting lookup itself, without a second fresh
				// lookup.
				findElementWithXPathContains(m_tag, m_utilities.getLocaleString(m_innerText), appWaitTime, true).click();
				m_Result = true;
			} catch (StaleElementReferenceException e) {
				m_Result = false;
			}
			if (!m_Result) {
				logger.info("** StaleElementReferenceException - Trying again");
				sleep(0.5);
			} else {
				break;
			}
		}
		return m_Result;
	}

	public boolean isTableElementPresent(String innerText, int waitTime) {
		// Uses the caller's waitTime rather than appWaitTime and builds a contains(text()) XPath
		// on td directly; the logged text is the translated one.
		logger.info("isTableElementPresent " + m_utilities.getLocaleString(innerText));
		return isElementPresent(
				By.xpath("//td[contains(text(),'" + m_utilities.getLocaleString(innerText) + "')]"), waitTime);
	}

	// deletes the files in the temp data folder
	public void deleteFiles() {
		// Read on each call rather than cached, so a change to the configured path applies to the
		// next call.
		String m_tempDataPath = ApplicationProperties.getInstance().getTempDataFile();
		// specify directory or folder name
		File file = new File(m_tempDataPath);
		// get all the files from a directory
		File[] files = file.listFiles();
		// a missing folder holds nothing to delete; one that can't be listed is an error
		if (files == null) {
			// File.listFiles also returns null for a path that exists but is a plain file or
			// cannot be read, which is why exists() decides between throwing and returning
			// quietly.
			if (file.exists()) {
				throw new IllegalStateException("Cannot list the temp data folder " + m_tempDataPath);
			}
			return;
		}
		// Only entries directly in the folder are looked at; subfolders and their contents are
		// left alone, so a folder holding a.txt and sub/ ends with only sub/.
		for (File f : files) {
			if (f.isFile() && f.exists()) {
				// The first file that cannot be deleted stops the method with an exception,
				// leaving any later files in place.
				if (!f.delete()) {
					throw new IllegalStateException("Could not delete " + f);
				}
				logger.info("successfully deleted");
			}
		}
	}
}

package com.hcl.pages;

import com.hcl.common.objects.BaseElement;
import com.hcl.common.utils.ApplicationProperties;

import java.io.File;
import java.time.Duration;
import java.util.logging.Logger;

import org.openqa.selenium.By;
import org.openqa.selenium.TimeoutException;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeDriverService;
import org.openqa.selenium.chrome.ChromeOptions;
import org.openqa.selenium.support.ui.ExpectedConditions;
import org.openqa.selenium.support.ui.WebDriverWait;

/**
 * The BasePage class starts the browser that all pages share and holds the
 * helpers that find elements in it.
 *
 */
public class BasePage {

	protected static WebDriver m_driver = null;
	protected Logger logger = Logger.getLogger(getClass().getName());

	public BasePage() {
		synchronized (BasePage.class) {
			if (m_driver == null) {
				m_driver = startBrowser();
			}
		}
	}

	/**
	 * Starts Chromium as the settings name it, opens the settings' url and quits
	 * the browser when the JVM exits.
	 */
	private static WebDriver startBrowser() {
		ApplicationProperties m_properties = ApplicationProperties.getInstance();
		ChromeDriverService service = new ChromeDriverService.Builder()
				.usingDriverExecutable(new File(m_properties.getDriverPath())).build();
		ChromeOptions options = new ChromeOptions();
		options.setBinary(m_properties.getBrowserBinary());
		options.addArguments(m_properties.getBrowserArguments());
		WebDriver driver = new ChromeDriver(service, options);
		Runtime.getRuntime().addShutdownHook(new Thread(driver::quit));
		driver.get(m_properties.getUrl());
		return driver;
	}

	public void sleep(double seconds) {
		try {
			Thread.sleep((long) (seconds * 1000));
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * //tag[contains(text(),'text')]
	 */
	public BaseElement findElementWithXPathContains(String tag, String text, int waitTime, boolean waitForElement) {
		return findElement(By.xpath("//" + tag + "[contains(text(),'" + text + "')]"), waitTime, waitForElement);
	}

	/**
	 * //tag[text()='text']
	 */
	public BaseElement findElementWithXPathExactInnerText(String tag, String text, int waitTime,
			boolean waitForElement) {
		return findElement(By.xpath("//" + tag + "[text()='" + text + "']"), waitTime, waitForElement);
	}

	/**
	 * The element, a tag or a .class selector, whose whole text with its
	 * children's equals the given text
	 */
	public BaseElement findElementWithInnerTextXPath(String tag, String text, int waitTime, boolean waitForElement) {
		String m_element = tag.startsWith(".")
				? "*[contains(concat(' ',normalize-space(@class),' '),' " + tag.substring(1) + " ')]"
				: tag;
		return findElement(By.xpath("//" + m_element + "[normalize-space(.)='" + text + "']"), waitTime,
				waitForElement);
	}

	/**
	 * Waits up to the settings' wait time for the element to be present
	 */
	public WebElement waitForElement(By by) {
		return waitForPresence(by, ApplicationProperties.getInstance().getWaitTime());
	}

	/**
	 * @return true once the element is present within waitTime seconds
	 */
	public boolean isElementPresent(By by, int waitTime) {
		try {
			waitForPresence(by, waitTime);
			return true;
		} catch (TimeoutException e) {
			return false;
		}
	}

	private BaseElement findElement(By by, int waitTime, boolean waitForElement) {
		return new BaseElement(waitForElement ? waitForPresence(by, waitTime) : m_driver.findElement(by));
	}

	private WebElement waitForPresence(By by, int waitTime) {
		return new WebDriverWait(m_driver, Duration.ofSeconds(waitTime))
				.until(ExpectedConditions.presenceOfElementLocated(by));
	}
}

/*
 * Wraps a WebElement that a page found and forwards every WebElement call to it unchanged,
 * returning its result, so a BaseElement behaves in the browser exactly like the element it holds.
 */
package com.hcl.common.objects;

import java.util.List;

import org.openqa.selenium.By;
import org.openqa.selenium.Dimension;
import org.openqa.selenium.OutputType;
import org.openqa.selenium.Point;
import org.openqa.selenium.Rectangle;
import org.openqa.selenium.SearchContext;
import org.openqa.selenium.WebElement;

/**
 * An element found by a page: every call acts on that element in the browser
 *
 */
public class BaseElement implements WebElement {

	/**
	 * The wrapped element, set once by the constructor without a null check, so a null element
	 * fails only at the first call.
	 */
	private final WebElement m_element;

	public BaseElement(WebElement element) {
		m_element = element;
	}

	public void click() {
		m_element.click();
	}

	public void submit() {
		m_element.submit();
	}

	public void sendKeys(CharSequence... keysToSend) {
		m_element.sendKeys(keysToSend);
	}

	public void clear() {
		m_element.clear();
	}

	public String getTagName() {
		return m_element.getTagName();
	}

	public String getDomProperty(String name) {
		return m_element.getDomProperty(name);
	}

	public String getDomAttribute(String name) {
		return m_element.getDomAttribute(name);
	}

	/**
	 * getAttribute is deprecated in Selenium's WebElement, and the suppression keeps this override
	 * from raising that warning.
	 */
	@SuppressWarnings("deprecation")
	public String getAttribute(String name) {
		return m_element.getAttribute(name);
	}

	public String getAriaRole() {
		return m_element.getAriaRole();
	}

	public String getAccessibleName() {
		return m_element.getAccessibleName();
	}

	public boolean isSelected() {
		return m_element.isSelected();
	}

	public boolean isEnabled() {
		return m_element.isEnabled();
	}

	public String getText() {
		return m_element.getText();
	}

	/**
	 * Searches below this element, and the results come back as plain WebElements, not BaseElement
	 * wrappers.
	 */
	public List<WebElement> findElements(By by) {
		return m_element.findElements(by);
	}

	public WebElement findElement(By by) {
		return m_element.findElement(by);
	}

	public SearchContext getShadowRoot() {
		return m_element.getShadowRoot();
	}

	public boolean isDisplayed() {
		return m_element.isDisplayed();
	}

	public Point getLocation() {
		return m_element.getLocation();
	}

	public Dimension getSize() {
		return m_element.getSize();
	}

	public Rectangle getRect() {
		return m_element.getRect();
	}

	public String getCssValue(String propertyName) {
		return m_element.getCssValue(propertyName);
	}

	/**
	 * Captures only this element, in the form the OutputType asks for.
	 */
	public <X> X getScreenshotAs(OutputType<X> target) {
		return m_element.getScreenshotAs(target);
	}
}

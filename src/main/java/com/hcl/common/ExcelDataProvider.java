package com.hcl.common;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

/**
 * Reads test data rows from Excel files into objects
 *
 */
public class ExcelDataProvider {

	/**
	 * Reads the first sheet of the workbook: its first row names the public
	 * String fields of the type, and each later row becomes one new instance
	 * with those fields set to the cells' text as Excel shows it.
	 */
	public static <T> List<T> getExcelDataUsingPOI(Class<T> type, String fileName) throws Exception {
		List<T> m_rows = new ArrayList<>();
		DataFormatter m_formatter = new DataFormatter();
		try (Workbook workbook = WorkbookFactory.create(new File(fileName), null, true)) {
			Sheet sheet = workbook.getSheetAt(0);
			Row header = sheet.getRow(sheet.getFirstRowNum());
			for (int r = sheet.getFirstRowNum() + 1; r <= sheet.getLastRowNum(); r++) {
				Row row = sheet.getRow(r);
				T item = type.getDeclaredConstructor().newInstance();
				for (int c = header.getFirstCellNum(); c < header.getLastCellNum(); c++) {
					type.getField(m_formatter.formatCellValue(header.getCell(c)))
							.set(item, m_formatter.formatCellValue(row.getCell(c)));
				}
				m_rows.add(item);
			}
		}
		return m_rows;
	}
}

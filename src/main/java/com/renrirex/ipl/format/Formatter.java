/*
 * Contract for turning a PrintDocument into a DocumentToPrint under page settings, either through
 * format with a parent for its dialog or through formatDefault, with listeners told of changes.
 */
package com.renrirex.ipl.format;

import com.renrirex.ipl.document.PrintDocument;

import java.awt.Component;

public interface Formatter {
    public void format(Component parent);
    public void addFormatterListener(FormatterListener formatterListener);
    public void removeFormatterListener(FormatterListener formatterListener);

    public void setDocumentToPrint(DocumentToPrint d2p);
    public PageSettingOptions getPageSettingOptions();
    public void setPageSettingOptions(PageSettingOptions options);
    public void setPrintDocument(PrintDocument printDoc);

    public void formatDefault();

}

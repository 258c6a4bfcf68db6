/*
 * Drives one print job from an XML layout: the printer supplies the layout stream, dom4j parses
 * it, and each child of the root element becomes a draw call on the printer. One PrintBean is
 * shared by all elements, so a position, font or width set by one element's attributes stays in
 * force for later elements that do not set it again. Text for most elements comes from the
 * FpkjBean field chosen by the element name, and the goods table comes from the InvoiceBean list.
 * xmlParse reads fpkjBean for most element names, so it has to be set before print.
 */
package com.evviza.reactnative.moduleprint;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class PrintXmlParse {

    /**
     * Public and also reachable through getPrinter; print uses it for the layout stream, init,
     * drawing and closing.
     */
    public PrintDriverBase printer;
    private FpkjBean fpkjBean;
    private List<InvoiceBean> invoiceBean;
    /**
     * Created once per instance and reused by every call to print, so values from an earlier job
     * carry over unless the layout sets them again.
     */
    private PrintBean printBean;

    public PrintXmlParse(PrintDriverBase printDriver) {
        this.printer = printDriver;
        printBean = new PrintBean();
        fpkjBean = null;
        invoiceBean = null;
    }

    public void setFpkjBean(FpkjBean fpkjBean) {
        this.fpkjBean = fpkjBean;
    }

    public void setInvoiceBean(List<InvoiceBean> invoiceBean) {
        this.invoiceBean = invoiceBean;
    }

    public PrintDriverBase getPrinter() {
        return printer;
    }

    public void setPrinter(PrintDriverBase printer) {
        // The outgoing printer is closed before it is replaced; the new one is not initialised
        // here, because print calls init on it.
        if (this.printer != null) {
            this.printer.closePrint();
        }

        this.printer = printer;
    }

    /**
     * Order: read the layout, init the printer, draw every element, then startPrint and
     * closePrint. Returns false when the layout cannot be read or init fails.
     */
    public boolean print(Context context) {
        Element rootElt = null;
        InputStream inputStream = null;

        //读取xml文档
        try {

            // Any failure while reading or parsing is printed and leaves rootElt null, which the
            // check below turns into false.
            inputStream = printer.getModel(context);
            SAXReader reader = new SAXReader();
            Document doc = null;
            doc = reader.read(inputStream);
            rootElt = doc.getRootElement();
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        if (rootElt == null) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return false;
        }

        //遍历所有节点
        if (traversalNode(rootElt) == false) {

            return false;
        }

        // startPrint is called only after every element has been drawn, and closePrint right after
        // it.
        printer.startPrint();

        printer.closePrint();

        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return true;
    }

    private boolean traversalNode(Element rootElt) {

        // The printer is initialised with the shared PrintBean before any element is drawn, and a
        // failed init ends the job before any drawing. Child elements are then handled in document
        // order.
        if (!printer.init(printBean)) {
            return false;
        }
        // 拿到根元素的所有子节点
        Iterator<Element> it = rootElt.elementIterator();
        // 遍历所有子节点
        while (it.hasNext()) {
            Element element = it.next();
            xmlParse(element);
        }

        return true;
    }

    private boolean xmlParse(Element element) {
        // Attributes update the shared PrintBean first, in the order they appear, and the
        // element's text is built afterwards.
        boolean isNeedDrawText = true;
        String xmlName = element.getName();

        String drawText = "";
        // 拿到节点本身的所有属性(attribute)
        List<Attribute> listAttr = element.attributes();
        // 遍历每一个属性
        for (Attribute attr : listAttr) {
            String attrName = attr.getName();     //attr name
            String attrValue = attr.getValue();
            // Numeric attributes go through Integer.parseInt, so a non-integer value throws
            // NumberFormatException and ends the job.
            if (attrName.equals("x")) {
                printBean.setX(Integer.parseInt(attrValue));
            } else if (attrName.equals("y")) {
                printBean.setY(Integer.parseInt(attrValue));
            } else if (attrName.equals("text")) {
                drawText += attrValue;
            } else if (attrName.equals("font")) {
                printBean.setFont(attrValue);
            } else if (attrName.equals("fontsize")) {
                printBean.setFontSize(Integer.parseInt(attrValue));
            } else if (attrName.equals("bold")) {
                printBean.setBold(attrValue.equals("true"));
            } else if (attrName.equals("italic")) {
                printBean.setItalic(attrValue.equals("true"));
            } else if (attrName.equals("width")) {
                printBean.setWidth(Integer.parseInt(attrValue));
            } else if (attrName.equals("height")) {
                printBean.setHeight(Integer.parseInt(attrValue));
            } else if (attrName.equals("rotate")) {
                printBean.setRotate(Integer.parseInt(attrValue));
            } else if (attrName.equals("linenum")) {
                // Remark reserves as many lines as the remark text needs at the current nodeMax
                // width, and GoodsList gives up that many from its own linenum. Example: linenum 6
                // with a 2-line remark leaves 4 goods lines. nodeMax is whatever was set before
                // this attribute, by an earlier element or an earlier attribute of this one.
                int temp_node = Integer.parseInt(attrValue);
                if (xmlName.equals("GoodsList")) {
                    temp_node -= PrintUtil.getStringTimes(fpkjBean.getBz(), printBean.getNodeMax());
                } else if (xmlName.equals("Remark")) {
                    temp_node = PrintUtil.getStringTimes(fpkjBean.getBz(), printBean.getNodeMax());
                }
                printBean.setLinenum(temp_node);
            } else if (attrName.equals("nodemax")) {
                printBean.setNodeMax(Integer.parseInt(attrValue));
            } else if (attrName.equals("nextx")) {
                printBean.setNextx(Integer.parseInt(attrValue));
            } else if (attrName.equals("lenfont")) {
                printBean.setLenfont(Integer.parseInt(attrValue));
            } else if (attrName.equals("nextfontsize")) {
                printBean.setNextfontsize(Integer.parseInt(attrValue));
            } else if (xmlName.equals("GoodsList")) {
                if (attrName.equals("lenunitprice")) {
                    printBean.setLenunitprice(Integer.parseInt(attrValue));
                } else if (attrName.equals("lennum")) {
                    printBean.setLennum(Integer.parseInt(attrValue));
                } else if (attrName.equals("lenamount")) {
                    printBean.setLenamount(Integer.parseInt(attrValue));
                } else if (attrName.equals("lengoods")) {
                    printBean.setLengoods(Integer.parseInt(attrValue));
                } else if (attrName.equals("xunitprice")) {
                    printBean.setXunitprice(Integer.parseInt(attrValue));
                } else if (attrName.equals("xnum")) {
                    printBean.setXnum(Integer.parseInt(attrValue));
                } else if (attrName.equals("xamount")) {
                    printBean.setXamount(Integer.parseInt(attrValue));
                } else if (attrName.equals("xgoods")) {
                    printBean.setXgoods(Integer.parseInt(attrValue));
                } else if (attrName.equals("otherlen")) {
                    printBean.setOtherlen(Integer.parseInt(attrValue));
                }
            } else if (attrName.equals("barcodetype")) {
                printBean.setBarcodetype(Integer.parseInt(attrValue));
            }
        }

        // The text attribute acts as a prefix to the bean value appended here; Br and CheckCode
        // replace it instead.
        if (xmlName.equals("MachineCode")) {
            drawText += fpkjBean.getJqbh();
        } else if (xmlName.equals("Br")) {
            drawText = " ";
        } else if (xmlName.equals("MachineNum")) {
            drawText += fpkjBean.getFphm();
        } else if (xmlName.equals("SalesName")) {
            drawText += fpkjBean.getXhdwmc();
        } else if (xmlName.equals("SalesTaxNum")) {
            drawText += fpkjBean.getXhdwdm();
        } else if (xmlName.equals("InvoiceTime")) {
            // Only the first eight characters of the date are printed, so kprq must be at least
            // that long.
            drawText += fpkjBean.getKprq().substring(0, 8);
        } else if (xmlName.equals("Cashier")) {
            drawText += fpkjBean.getKpr();
        } else if (xmlName.equals("BuyerName")) {
            drawText += fpkjBean.getGhdwmc();
        } else if (xmlName.equals("SalesTaxNum")) {
            drawText += fpkjBean.getXhdwdm();
        } else if (xmlName.equals("BuyerTaxNum")) {
            drawText += fpkjBean.getGhdwdm();
        } else if (xmlName.equals("GoodsList")) {
            isNeedDrawText = false;
            // The goods table is drawn from the item list in one call, using the column settings
            // gathered above, rather than as text.
            printer.drawText(printBean, invoiceBean);
        } else if (xmlName.equals("TotalAmountS")) {
            drawText += fpkjBean.getJshj();
        } else if (xmlName.equals("TotalAmountB")) {
            // The total is printed in capitals by valuesToStrings, which needs jshj to parse as a
            // number.
            drawText += PrintUtil.valuesToStrings(Double.parseDouble(fpkjBean.getJshj()));
        } else if (xmlName.equals("CheckCode")) {
            drawText = fpkjBean.getFwm();
        } else if (xmlName.equals("Barcode")) {
            isNeedDrawText = false;
            // The barcode content is the check code from index 10 onward.
            printer.drawBarcode(printBean, fpkjBean.getFwm().substring(10));
        } else if (xmlName.equals("Root")) {
            // Root, Barcode and GoodsList are not drawn as text. Any other name without a case
            // here still draws its text attribute, or an empty string.
            isNeedDrawText = false;
        } else if (xmlName.equals("Remark")) {
            drawText += fpkjBean.getBz();
        }

        if (isNeedDrawText) {
            printer.drawText(printBean, drawText);
        }

        return true;
    }
}

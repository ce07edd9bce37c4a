package com.belrevo.taglibs.page;

import com.belrevo.businessmodel.Page;

import java.io.IOException;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * 
 * DisPlay the PageInfo<br>
 * Attributes:<br>
 * Id - PageInfo identify<br>
 * Scope - id's Scope <tag>request,session,page</tag> <br>
 * Form - Post information's Form, default is 'thisForm'<br>
 * PreviousLabel - Previous Page String<br>
 * NextLabel - Next Page String<br>
 * CurrentLabel - Current Page String, using '?' for the current Page Number<br>
 * TotalLabel - Total Page String, using '?' for Total Page Number.<br>
 * TotalRecordsLabel - Total Records String, using '?' for Total Records.<br>
 * 
 */
public class PageTag extends BodyTagSupport {

	/**
	 * scope must be exactly "request", "session" or "page"; the empty default or any other value
	 * leaves pageInfo null, and doStartTag then throws.
	 */
	private String id = ""; // 属性值

	private String scope = ""; // 属性值

	private String nextLabel = "下一页>>"; // 属性值

	private String previousLabel = "<<上一页"; // 属性值

	private String totalRecordsLabel = "?条记录"; // 属性值

	private String totalLabel = "共?页&nbsp;"; // 属性值
	
	private String currentLabel = "当前第?页&nbsp;"; // 属性值

	private String form = "thisForm"; // 属性值

	private StringBuffer buffer = null;

	private Page pageInfo = null;

	/**
	 * 标签开始
	 * 
	 */
	public int doStartTag() throws JspTagException {

		// Reset on every start so a reused tag instance never renders a previous Page.
		pageInfo = null;
		if (scope.equals("request"))
			pageInfo = (Page) pageContext.getRequest().getAttribute(id);
		else if (scope.equals("session"))
			pageInfo = (Page) pageContext.getSession().getAttribute(id);
		else if (scope.equals("page"))
			pageInfo = (Page) pageContext.getAttribute(id);

		if (pageInfo == null)
			throw new JspTagException("PageTag: Target Item " + id
					+ " not found in " + scope + " scope.");

		// The body is evaluated, but doEndTag does not print it.
		return EVAL_BODY_TAG;

	}

	/**
	 * 标签结束
	 * 
	 */
	public int doEndTag() throws JspTagException {

		try {
			buffer = new StringBuffer();
			if (pageInfo.hasPreviousPage()) // 上一页
				buffer.append(pageLink(pageInfo.getStartOfPreviousPage(),
						previousLabel));

			if (pageInfo.hasNextPage()) // 下一页
				buffer.append(pageLink(pageInfo.getStartOfNextPage(), nextLabel));

			// the '?' of the current label becomes a page number input box
			String currentText = replaceMarker(currentLabel,
					"&nbsp;<input type=\"text\" size=\"5\" maxlength=\"5\""
					+ " value=\"?\" style=\"text-align:right\""
					+ " onkeyup=\"jumptoPage("
					+ pageInfo.getPageSize()
					+ ",'" + form + "')\">").toString();

			// The first '?' in currentText is now the one in the input's value attribute, so the
			// page number fills the box. With page 3, "当前第?页&nbsp;" becomes "当前第&nbsp;<input ...
			// value=\"3\" ...>页&nbsp;".
			buffer.append(replaceMarker(currentText, new Integer(pageInfo
					.getPageNumber()).toString())); // 当前x页

			buffer.append(replaceMarker(totalLabel, new Integer(pageInfo
					.getPageCount()).toString())); // 共x页

			buffer.append(replaceMarker(totalRecordsLabel, new Integer(pageInfo
					.getTotalRecords()).toString())); // 共x条记录

			// jumpto writes start into the form's "start" field and submits, so the form needs
			// such a field. On Enter, jumptoPage turns a page number into a 1-based record start:
			// page 3 with page size 10 gives 21.
			String jumpScript = "\n<script language=\"javascript\">\n"
					+ "	function jumpto(start, form){\n"
					+ "		var oForm = document.all(form);\n"
					+ "		if(oForm==null) return;\n"
					+ "		oForm.start.value=start;\n"
					+ "		oForm.submit();\n" + "	}\n" + "\n"
					+ "function jumptoPage(pageSize, form){\n"
					+ "	if(event.keyCode != 13)\treturn;\n"
					+ "		var pageValue = parseInt(event.srcElement.value);\n"
					+ "		if(isNaN(pageValue) || pageValue<=0) {\n"
					+ "			event.srcElement.value=\"\";\n"
					+ "			return;\n" + "		}\n"
					+ "		jumpto((pageValue-1)*pageSize + 1, form);\n"
					+ "	}\n" + "</script>";
			// Links, labels and script go out in one print, after the body.
			pageContext.getOut().print(buffer.append(jumpScript).toString());
			return EVAL_PAGE;
		} catch (IOException e) {
			throw new JspTagException("PageTag: " + e.getMessage());
		}
	}

	/**
	 * 设置‘当前Label’属性值
	 * 
	 * @param currentLabel
	 */
	public void setCurrentLabel(String currentLabel) {
		this.currentLabel = currentLabel;
	}

	/**
	 * 设置‘下一页Label’属性值
	 * 
	 * @param nextLabel
	 */
	public void setNextLabel(String nextLabel) {
		this.nextLabel = nextLabel;
	}

	/**
	 * 设置'id'属性值
	 * 
	 * @param id
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * 设置‘上一页Label’属性值
	 * 
	 * @param previousLabel
	 */
	public void setPreviousLabel(String previousLabel) {
		this.previousLabel = previousLabel;
	}

	/**
	 * 设置‘总页数Label’属性值
	 * 
	 * @param totalLabel
	 */
	public void setTotalLabel(String totalLabel) {
		this.totalLabel = totalLabel;
	}

	/**
	 * 设置'scope'属性值
	 * 
	 * @param sourceScope
	 */
	public void setScope(String sourceScope) {
		this.scope = sourceScope;
	}

	/**
	 * 提交表单的ID
	 * 
	 * @param form
	 */
	public void setForm(String form) {
		this.form = form;
	}

	/**
	 * 链接
	 * 
	 * @param start
	 *            开始页面
	 * @param content
	 *            页面的内容
	 * @return
	 */
	private String pageLink(int start, String content) {
		// Labels are written as raw HTML, which is why the defaults can carry &nbsp;.
		return "<a href=\"javascript:jumpto(" + start + ",'" + form + "')\">"
				+ content + "</a>&nbsp;";
	}
	
	/**
	 * 替换标记
	 * 
	 * @param source
	 *            替换对象
	 * @param info
	 *            替换内容
	 * @return
	 */
	private StringBuffer replaceMarker(String source, String info) {
		// Only the first '?' is replaced. A label without '?' gives index -1, and replace throws
		// StringIndexOutOfBoundsException, which doEndTag does not catch.
		int index = source.indexOf("?");
		return new StringBuffer(source).replace(index, (index + 1), info);
	}

	/**
	 * 设置'总记录数Label'属性值
	 * 
	 * @param totalRecordsLabel
	 */
	public void setTotalRecordsLabel(String totalRecordsLabel) {
		this.totalRecordsLabel = totalRecordsLabel;
	}
	
}

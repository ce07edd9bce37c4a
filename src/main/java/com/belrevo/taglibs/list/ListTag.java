/*
 * A JSP iteration tag that looks up a Collection by id in request, session or page scope and then
 * walks its iterator. doStartTag takes the first item and doAfterBody takes each later one, both
 * through nextItem. nextItem stores the item that nested tags read with getCurrentItem. The body
 * runs once per item and is skipped for an empty collection.
 */
package com.belrevo.taglibs.list;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * 
 * Iterate over a Collection, evaluating the body once per item<br>
 * Attributes:<br>
 * Id - Collection identify<br>
 * Scope - id's Scope <tag>request,session,page</tag> <br>
 * 
 * Nested ListItem tags read the current item through getCurrentItem().
 */
public class ListTag extends TagSupport {

	private String id = ""; // 属性值

	private String scope = ""; // 属性值

	private Iterator iterator = null;

	private Object currentItem = null;

	/**
	 * 标签开始
	 * 
	 */
	public int doStartTag() throws JspTagException {

		Collection items = null;
		// A scope other than these three leaves items null, so it fails below with the same
		// message as a missing attribute; an attribute that is not a Collection fails the cast
		// instead.
		if (scope.equals("request"))
			items = (Collection) pageContext.getRequest().getAttribute(id);
		else if (scope.equals("session"))
			items = (Collection) pageContext.getSession().getAttribute(id);
		else if (scope.equals("page"))
			items = (Collection) pageContext.getAttribute(id);

		if (items == null)
			throw new JspTagException("ListTag: Target Item " + id
					+ " not found in " + scope + " scope.");

		iterator = items.iterator();
		// An empty collection gives SKIP_BODY here, so the body never runs and currentItem stays
		// null.
		return nextItem() ? EVAL_BODY_INCLUDE : SKIP_BODY;
	}

	/**
	 * 下一项
	 * 
	 */
	public int doAfterBody() {
		return nextItem() ? EVAL_BODY_AGAIN : SKIP_BODY;
	}

	/**
	 * Advances the iterator and sets currentItem to the next item, or to null once the iterator is
	 * exhausted, and returns whether an item was taken.
	 */
	private boolean nextItem() {
		boolean more = iterator.hasNext();
		currentItem = more ? iterator.next() : null;
		return more;
	}

	/**
	 * 当前项
	 */
	public Object getCurrentItem() {
		return currentItem;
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
	 * 设置'scope'属性值
	 * 
	 * @param sourceScope
	 */
	public void setScope(String sourceScope) {
		this.scope = sourceScope;
	}
}

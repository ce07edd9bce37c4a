<%@ taglib uri="/WEB-INF/belrevo.tld" prefix="b" %>
<b:link href="list.jsp"><b:linkContent>Go</b:linkContent><b:queryParameter name="q">a b</b:queryParameter><b:queryParameter name="r">&</b:queryParameter></b:link>
<b:select name="s" selectedValue="2" size="3"><b:option value="1">one</b:option><b:option value="2">two</b:option></b:select>
<b:select name="s" selectedValue="2" size="3"><b:option value="2">two</b:option><b:option value="3">three</b:option></b:select>
<b:select name="s" selectedValue="2" editable="false"><b:option value="1">one</b:option><b:option value="2">two</b:option></b:select>
<b:sum><b:term>3</b:term><b:term>4</b:term></b:sum>,<b:sum><b:term>3</b:term><b:term>4</b:term></b:sum>,<b:sum><b:term> 3 </b:term><b:term>
4
</b:term></b:sum>
<b:link href="list.jsp"><b:linkContent>Back</b:linkContent></b:link>

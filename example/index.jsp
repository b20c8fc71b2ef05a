<%@ taglib uri="http://cj.com/encode" prefix="m" %>
<html><body><pre>
encode: [<m:encode>  Hi Ab  </m:encode>]
bounds: [<m:encode><%= "\u00bf\u00c0\u00ff\u0100" %></m:encode>]
empty: [<m:encode></m:encode>]
keepAscii: [<m:encode keepAscii="true"><%= "~\u007f\u00e9" %></m:encode>]
id: [<m:encode id="x">Hi</m:encode>] then <%= x %>
</pre></body></html>

/*
 * Parses the query string of a URL with any scheme into an insertion-ordered map of decoded
 * key-value pairs. getUrlParams relies on stringToURL to rewrite the scheme so that java.net.URL
 * accepts it. It then splits off a nested url parameter whole, before splitting the rest on & and
 * =.
 */
package cn.ralvotra.android.net;

import java.net.URL;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 类描述：url 解析类
 */
public class UrlParse
{
    public static Map<String, String> getUrlParams(String strURL)
    {
        Map<String, String> mapRequest = new LinkedHashMap<>();

        URL oURL = stringToURL(strURL);
        // Input that is null, empty or lacks "://" yields an empty map rather than null.
        if (oURL == null)
        {
            return mapRequest;
        }

        // 获取url中所有参数的部分，如 http://www.baidu.com/param1/param2/param3?a=b 返回a=b的值
        String strUrlParam = oURL.getQuery();
        if (strUrlParam == null)
        {
            return mapRequest;
        }

        try
        {
            //url中要是有url参数,url编码后肯定包含%ac类似的字符串所以,直接判断是否有"url="参数即可
            // A leading '&' makes "url=" match only a whole key, not one ending in "url".
            if (("&" + strUrlParam).contains("&url="))
            {
                // Everything after the first "url" key becomes one decoded value, so a nested
                // URL's own '&' and '=' are not split.
                int nUrlParamIndex = ("&" + strUrlParam).indexOf("&url=");
                String strParams = strUrlParam.substring(nUrlParamIndex + 4);
                strParams = URLDecoder.decode(strParams, "UTF-8"); //decodeURIComponent
                mapRequest.put("url", strParams);
                strUrlParam = strUrlParam.substring(0, nUrlParamIndex);
            }
            if (strUrlParam.length() > 0)
            {
                String[] arrSplit = strUrlParam.split("&");
                for (String strSplit : arrSplit)
                {
                    //解析出键值
                    int nFirstIndex = strSplit.indexOf("=");
                    int nLastIndex = strSplit.length() - 1;
                    // A pair needs a non-empty key and a non-empty value, so "k", "=v" and "k="
                    // are all dropped. A repeated key keeps its first position but takes the last
                    // value.
                    if (nFirstIndex > 0 && nFirstIndex < nLastIndex)
                    {
                        String strKey = URLDecoder.decode(strSplit.substring(0, nFirstIndex), "UTF-8");
                        String strValue = URLDecoder.decode(strSplit.substring(nFirstIndex + 1), "UTF-8");
                        mapRequest.put(strKey, strValue);
                    }
                }
            }
        }
        catch (Exception e)
        {
            // 解码失败时返回已解析出的参数
        }
        return mapRequest;
    }

    /**
     * 将一个字符串转化为URL
     */
    private static URL stringToURL(String strURL)
    {
        if (strURL != null && strURL.length() != 0 && strURL.contains("://"))
        {
            URL oURL = null;
            try
            {
                strURL = strURL.substring(strURL.indexOf("://"));
                oURL = new URL("http" + strURL);
            }
            catch (Exception e)
            {
                return null;
            }
            return oURL;
        }
        return null;
    }
}

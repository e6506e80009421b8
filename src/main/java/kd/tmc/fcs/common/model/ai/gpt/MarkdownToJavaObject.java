/*
 * Parses a model reply into a risk result: convert strips a json fenced block with
 * removeMarkdownSyntax and hands the rest to JSONUtils.cast. Any parse failure falls back to
 * getDefaultResult, which marks the result as risky with a localized error message. A reply that
 * fails to parse is therefore reported as risky rather than as no risk.
 */
package kd.tmc.fcs.common.model.ai.gpt;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.exception.KDBizException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.util.JSONUtils;

public class MarkdownToJavaObject {

    private final static Log logger = LogFactory.getLog(MarkdownToJavaObject.class);


    public static <T extends CustomRiskResult> T convert(String markdownString, Class<T> clazz) {
        T res = null;
        String jsonString = removeMarkdownSyntax(markdownString);
        logger.info("JSON convert string: %s", jsonString);
        try {
            res = JSONUtils.cast(jsonString, clazz);
        }catch (Exception e){
            res = getDefaultResult(clazz);
        }
        return res;
    }

    /**
     * Only the first json-fenced block is taken; for example, text, then the opening fence, then
     * {"result":"false"}, then the closing fence yields {"result":"false"}. Without the opening
     * marker the text is returned untouched, and an unclosed block runs to the end of the string.
     */
    public static String removeMarkdownSyntax(String markdown) {
        String startMarker = "```json";
        String endMarker = "```";
        
        // 找到起始标记的位置
        int indexStart = markdown.indexOf(startMarker);
        if (indexStart == -1) {
            // 如果没有找到起始标记，直接返回原字符串
            return markdown;
        } else {
            // 找到起始标记后的开始位置
            indexStart += startMarker.length();
        }
        
        int indexEnd = markdown.indexOf(endMarker, indexStart);
        if (indexEnd == -1) {
            // 如果没有找到结束标记，则假定到字符串结束
            indexEnd = markdown.length();
        }
        
        // 提取内容并去除前后多余的空白字符
        return markdown.substring(indexStart, indexEnd).trim();
    }

    /**
     * Needs a public no-argument constructor on clazz; if instantiation fails, the error is
     * rethrown as KDBizException.
     */
    public static <T extends CustomRiskResult> T getDefaultResult(Class<T> clazz){
        T res = null;
        try {
            res = clazz.newInstance();
            res.setResult("true");
            String msg = ResManager.loadKDString("大模型返回结果异常。","FCS-E-881385","tmc-fcs-common",new Object[]{});
            res.setResultsummary(msg);
            res.setResultdetail(msg);
        } catch (Exception ex) {
            throw new KDBizException(String.format("JSON convert failed:%s。", res));
        }
        return  res;
    }
}

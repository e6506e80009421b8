/*
 * Calls the AI prompt service through DispatchServiceHelper and turns its map reply into a
 * GPTResult typed with GPTDataBase. syncCall makes one call and turns a null reply or any
 * exception into a failure result with code "-1" instead of throwing. compensationSyncCall4Json
 * wraps it: after a successful call it strips Markdown from the model text and retries once when
 * the data is missing, the text is empty, or the JSON lacks a required key. It can then prefix the
 * JSON's resultdetail field with the AI mark. All methods are static and share one ObjectMapper
 * and one logger.
 */
package kd.tmc.fcs.common.helper;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Map;

import kd.bos.dataentity.utils.StringUtils;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.servicehelper.DispatchServiceHelper;
import kd.bos.util.JSONUtils;
import kd.tmc.fcs.common.model.ai.gpt.GPTDataBase;
import kd.tmc.fcs.common.model.ai.gpt.GPTResult;
import kd.tmc.fcs.common.model.ai.gpt.MarkdownToJavaObject;
import kd.tmc.fcs.common.util.ExceptionUtils;

public class GPTHelper {

    /**
     * Prefix placed before the resultdetail text, so "done" becomes "[AI]done".
     */
    public static final String AI_MARK = "[AI]";

    /**
     * Reused for every parse and write in addAIMarkForResult.
     */
    private static final ObjectMapper objectMapper = new ObjectMapper();

    // 私有构造函数，防止外部实例化
    private GPTHelper() {

    }

    private static final Log logger = LogFactory.getLog(GPTHelper.class);

    /**
     * 同步调用GPT API
     * @param promptId  提示词ID
     * @param input     输入信息  {"number":"103KX"}
     * @param varParams 变量参数 {"key":"value"}
     * @return 调用结果
     */
    public static GPTResult<GPTDataBase> syncCall(Long promptId, String input, Map<String, String> varParams) {
        // The arguments are passed by position to the service's syncCall as prompt id, input and
        // variable map.
        Object[] invokeParams = new Object[]{promptId, input, varParams};

        StringBuilder vMapSB =new StringBuilder();
        // varParams must not be null, because it is iterated before the try block.
        for(Map.Entry<String,String> entry:varParams.entrySet()){
            // Builds a log text such as "k1:v1;k2:v2;".
            vMapSB.append(entry.getKey()).append(":").append(entry.getValue()).append(";");
        }
        logger.info("promptId:{},input:{},varParams[{}]", promptId, input, vMapSB.toString());
        try {
            // The reply is cast to a map; a reply of another type throws ClassCastException, which
            // is caught below as a failure.
            Map<String, Object> result = (Map<String,Object>) DispatchServiceHelper.invokeBizService("ai",
                    "gai", "GaiPromptService", "syncCall", invokeParams);
            logger.info("invokeResult {}", result);
            // A null reply is reported as failure code -1 instead of being converted.
            if(result == null){
                logger.error("invoke GaiPromptService no response，please contact the server Administrator.");
                return GPTResult.fail("-1", "invoke GaiPromptService no response，please contact the server Administrator.");
            }
            // The map is round-tripped through JSON so that JSONUtils.cast can build GPTResult
            // with GPTDataBase as its data type.
            String json = JSONUtils.toString(result);

            return JSONUtils.cast(json,GPTResult.class, GPTDataBase.class);
        } catch (Exception e) {
            // Every exception, including those from the cast and conversion above, becomes a
            // failure result carrying the root cause message.
            logger.error("invoke GaiPromptService failed", e);
            return GPTResult.fail("-1", String.format("invoke failed, errMsg：%s.", ExceptionUtils.getRootCauseMessage(e)));
        }
    }

    /**
     * 补偿SyncCall 执行,返回json值
     * @param promptId  提示词ID
     * @param input     输入信息
     * @param varParams 变量参数
     * @param containKey  返回结果集中必须包含的关键字段
     * @param addAIMark  是否在resultdetail字段前添加[AI]标记
     * @return 调用结果
     */
    public static GPTResult<GPTDataBase> compensationSyncCall4Json(Long promptId, String input, Map<String, String> varParams,String containKey, boolean addAIMark){
        // If the first call's status is false, its result is returned unchanged; compensation runs
        // only after a success.
        GPTResult<GPTDataBase> aiResult = syncCall(promptId, input, varParams);
        if (aiResult.isStatus()) {
            //补偿逻辑
            Map map = null;
            if(aiResult.getData() != null ) {
                // The Markdown is stripped first, so JSON wrapped in a fenced block by the model
                // can be parsed.
                String jStr = MarkdownToJavaObject.removeMarkdownSyntax(aiResult.getData().getLlmValue());
                if (StringUtils.isEmpty(jStr)) {
                    logger.info("GPTHelper.compensationSyncCall4Json.rerun4emptymsg");
                    // Retries once, and the retried result is not checked again.
                    aiResult = syncCall(promptId, input, varParams);
                } else {
                    try {
                        // The stripped text must parse as a JSON object map; if it lacks
                        // containKey, the call is repeated once.
                        map = JSONUtils.cast(jStr, Map.class);
                        if (!map.containsKey(containKey)) {
                            logger.info("GPTHelper.compensationSyncCall4Json.rerun4notcontainkey:【{}】", containKey);
                            aiResult = syncCall(promptId, input, varParams);
                        }
                    } catch (Exception e) {
                        String rootCauseMessage = ExceptionUtils.getRootCauseMessage(e);
                        logger.info("GPTHelper.compensationSyncCall4Json.error:【{}】", rootCauseMessage);
                        // A parse failure ends the method with a failure result, without retrying
                        // and without adding the mark.
                        return GPTResult.fail("-1", String.format("invoke compensationSyncCall4Json failed, errMsg：%s.", rootCauseMessage));
                    }
                }
            }else {
                logger.info("GPTHelper.compensationSyncCall4Json.rerun4noData");
                // A success with no data also triggers a single retry.
                aiResult = syncCall(promptId, input, varParams);
            }

            // The mark is applied to whichever result is current, the first or the retried one,
            // and only when it has data and non-empty text.
            if(addAIMark){
                if(aiResult.getData() != null) {
                    String llmValue = aiResult.getData().getLlmValue();
                    if (StringUtils.isEmpty(llmValue)) {
                        logger.warn("GPTHelper llmValue is empty, skip adding AI mark.");
                        // Empty text is returned as it is, since there is no JSON to mark.
                        return aiResult;
                    }
                    try {
                        llmValue = addAIMarkForResult(llmValue);
                        logger.info("GPTHelper adding AI mark result:{}", llmValue);
                        // The data object is changed in place with the marked text.
                        aiResult.getData().setLlmValue(llmValue);
                    } catch (Exception e) {
                        // A marking failure is only logged, and the result is still returned with
                        // its unmarked text.
                        logger.error("GPTHelper adding AI mark fail", e);
                    }
                }
            }

        }

        return aiResult;
    }

    /**
     * resultdetail字段前添加[AI]标记
     * @param llmValue 模型返回值
     * @return 添加标记后的值
     */
    private static String addAIMarkForResult(String llmValue){
        // 1. 去掉Markdown语法
        String tempLlmValue = MarkdownToJavaObject.removeMarkdownSyntax(llmValue);

        // Defaults to the stripped text, so valid JSON that is not an object, or an object without
        // resultdetail, comes back without Markdown but otherwise unchanged.
        String newLlmValue = tempLlmValue;
        try {

            JsonNode jsonNode = objectMapper.readTree(tempLlmValue);
            ObjectNode objectNode = null;
            if (jsonNode instanceof ObjectNode) {
                objectNode = (ObjectNode) jsonNode;

                if (objectNode.has("resultdetail")) {
                    // asText turns a non-text node into its text form, so a numeric 5 becomes the
                    // string "[AI]5".
                    String resultdetail = objectNode.get("resultdetail").asText();
                    objectNode.put("resultdetail", AI_MARK + resultdetail);
                    // The object is written back compactly, without the model's original
                    // whitespace.
                    newLlmValue = objectMapper.writeValueAsString(objectNode);
                }
            }
            return newLlmValue;
        } catch (Exception e) {
            logger.error("GPTHelper 添加ai标记【{}】json序列化异常。", AI_MARK, e);
            // If the stripped text is not valid JSON, the original input is returned, Markdown
            // included.
            return llmValue;

        }

    }
}

/*
 * Stand-in for the host platform's AI prompt service. It stands in for the model too: the reply
 * is the prompt's template text (the template field of the saved gai_prompt bill) with each
 * ${name} filled from varParams. Each call gets the next task id.
 */
package kd.bos.servicehelper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.exception.KDBizException;
import kd.bos.orm.query.QFilter;

public class GaiPromptService {

    private static final AtomicLong TASK_SEQ = new AtomicLong();

    public Map<String, Object> syncCall(Long promptId, String input, Map<String, String> varParams) {
        DynamicObjectCollection prompts = QueryServiceHelper.query("gai_prompt", "template",
                new QFilter[]{new QFilter("id", "=", promptId)});
        if (prompts.isEmpty()) {
            throw new KDBizException("prompt " + promptId + " does not exist");
        }
        String text = prompts.get(0).getString("template");
        text = text == null ? "" : text;
        for (Map.Entry<String, String> var : varParams.entrySet()) {
            text = text.replace("${" + var.getKey() + "}", String.valueOf(var.getValue()));
        }
        Map<String, Object> data = new HashMap<>();
        data.put("llmValue", text);
        data.put("taskId", String.valueOf(TASK_SEQ.incrementAndGet()));
        Map<String, Object> result = new HashMap<>();
        result.put("status", true);
        result.put("data", data);
        return result;
    }
}

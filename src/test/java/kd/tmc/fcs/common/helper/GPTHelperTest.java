/*
 * Exercises GPTHelper against prompt rows saved before any test runs, where each prompt's template
 * text stands for the model's reply. The tests expect ${name} placeholders to be filled from the
 * variable map. They check that a missing prompt fails with error code "-1". They also check how
 * many calls compensationSyncCall4Json makes, counted through consecutive task ids, and when it
 * retries, fails or marks the detail.
 */
package kd.tmc.fcs.common.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.MainEntityType;
import kd.bos.servicehelper.SaveServiceHelper;
import kd.tmc.fcs.common.model.ai.gpt.CustomRiskResult;
import kd.tmc.fcs.common.model.ai.gpt.GPTDataBase;
import kd.tmc.fcs.common.model.ai.gpt.GPTResult;
import kd.tmc.fcs.common.model.ai.gpt.MarkdownToJavaObject;

class GPTHelperTest {

    /**
     * With the template of prompt 101 these values are expected to give result "false" and detail
     * "账号6222正常".
     */
    private static final Map<String, String> VARS = Map.of("flag", "false", "acct", "6222");

    @BeforeAll
    static void addPrompts() {
        MainEntityType promptType = new MainEntityType("gai_prompt");
        promptType.addProperty(new DynamicProperty("template", "模板"));
        EntityMetadataCache.putDataEntityType(promptType);
        // Saved in order under ids 101 to 104: a fenced JSON verdict, empty text, JSON without the
        // result key, and plain text that is not JSON.
        String[] templates = {
            "```json\n{\"result\":\"${flag}\",\"resultsummary\":\"无风险\",\"resultdetail\":\"账号${acct}正常\"}\n```",
            "",
            "{\"resultsummary\":\"缺少结论\"}",
            "账号${acct}无法判断",
        };
        for (int i = 0; i < templates.length; i++) {
            DynamicObject prompt = new DynamicObject(promptType);
            prompt.set("id", 101L + i);
            prompt.set("template", templates[i]);
            SaveServiceHelper.save(prompt);
        }
    }

    /**
     * The tests take the difference of task ids from back-to-back calls as the number of model
     * calls made in between, so a gap of 1 means one call.
     */
    private static long taskId(GPTResult<GPTDataBase> result) {
        return Long.parseLong(result.getData().getTaskId());
    }

    @Test
    void syncCallGivesTheFilledReply() {
        GPTResult<GPTDataBase> result = GPTHelper.syncCall(101L, "{\"number\":\"103KX\"}", VARS);
        assertTrue(result.isStatus());
        CustomRiskResult verdict = MarkdownToJavaObject.convert(result.getData().getLlmValue(), CustomRiskResult.class);
        assertEquals("false", verdict.getResult());
        assertEquals("账号6222正常", verdict.getResultdetail());
    }

    @Test
    void unknownPromptGivesAFailedResult() {
        GPTResult<GPTDataBase> result = GPTHelper.syncCall(999L, "", VARS);
        assertFalse(result.isStatus());
        assertEquals("-1", result.getErrorCode());
        assertTrue(result.getMessage().contains("prompt 999 does not exist"), result.getMessage());
    }

    @Test
    void compensationMarksTheDetailWithoutRetry() {
        // A plain syncCall first gives the baseline id; a gap of exactly 1 afterwards shows the
        // compensation call made no retry.
        long before = taskId(GPTHelper.syncCall(101L, "", VARS));
        GPTResult<GPTDataBase> result = GPTHelper.compensationSyncCall4Json(101L, "", VARS, "result", true);
        assertEquals(1, taskId(result) - before);
        CustomRiskResult verdict = MarkdownToJavaObject.convert(result.getData().getLlmValue(), CustomRiskResult.class);
        assertEquals("[AI]账号6222正常", verdict.getResultdetail());
    }

    @Test
    void compensationRetriesOnceForMissingKeyOrEmptyText() {
        // A reply without the result key is expected to be retried once (gap of 2), and the last
        // reply is returned as it came.
        long before = taskId(GPTHelper.syncCall(103L, "", VARS));
        GPTResult<GPTDataBase> missingKey = GPTHelper.compensationSyncCall4Json(103L, "", VARS, "result", false);
        assertEquals(2, taskId(missingKey) - before);
        assertEquals("{\"resultsummary\":\"缺少结论\"}", missingKey.getData().getLlmValue());

        // An empty reply is retried once in the same way and comes back as the empty text.
        before = taskId(GPTHelper.syncCall(102L, "", VARS));
        GPTResult<GPTDataBase> empty = GPTHelper.compensationSyncCall4Json(102L, "", VARS, "result", true);
        assertEquals(2, taskId(empty) - before);
        assertEquals("", empty.getData().getLlmValue());
    }

    @Test
    void compensationFailsOnAReplyThatIsNotJson() {
        // Prompt 104 replies with text that is not JSON, which is expected to turn into a failed
        // result rather than a thrown exception.
        GPTResult<GPTDataBase> result = GPTHelper.compensationSyncCall4Json(104L, "", VARS, "result", true);
        assertFalse(result.isStatus());
        assertEquals("-1", result.getErrorCode());
        assertTrue(result.getMessage().startsWith("invoke compensationSyncCall4Json failed"), result.getMessage());
    }
}

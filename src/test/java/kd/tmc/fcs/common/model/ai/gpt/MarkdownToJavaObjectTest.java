/*
 * Checks that MarkdownToJavaObject.convert reads a model reply into CustomRiskResult, whether the
 * JSON sits in a json code fence with text around it or stands bare. Unknown keys are expected to
 * be ignored and a non-JSON boolean read as its text. A reply that is not JSON gives a fallback
 * verdict that reports risk.
 */
package kd.tmc.fcs.common.model.ai.gpt;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class MarkdownToJavaObjectTest {

    @Test
    void fencedJsonFillsTheVerdict() {
        // The lines before and after the fence are expected to be dropped.
        String reply = "结论如下：\n```json\n{\"result\":\"false\",\"resultsummary\":\"无风险\","
                + "\"resultdetail\":\"金额一致\"}\n```\n以上。";
        CustomRiskResult res = MarkdownToJavaObject.convert(reply, CustomRiskResult.class);
        assertEquals("false", res.getResult());
        assertEquals("无风险", res.getResultsummary());
        assertEquals("金额一致", res.getResultdetail());
    }

    @Test
    void bareJsonWithUnknownKeysIsRead() {
        // The boolean true is expected to read as the string "true", and the unknown score key to
        // be ignored.
        CustomRiskResult res = MarkdownToJavaObject.convert(
                "{\"result\":true,\"resultsummary\":\"有风险\",\"score\":9}", CustomRiskResult.class);
        assertEquals("true", res.getResult());
        assertEquals("有风险", res.getResultsummary());
    }

    @Test
    void replyThatIsNotJsonGivesTheFallbackVerdict() {
        CustomRiskResult res = MarkdownToJavaObject.convert("模型暂时无法回答", CustomRiskResult.class);
        // The fallback sets result to "true", so an unreadable reply counts as a risk.
        assertEquals("true", res.getResult());
        assertEquals("大模型返回结果异常。", res.getResultsummary());
        assertEquals("大模型返回结果异常。", res.getResultdetail());
    }

    @Test
    void unclosedBlockRunsToTheEnd() {
        // A fence without a closing marker keeps everything to the end, with the trailing space
        // and newline trimmed.
        assertEquals("{\"result\":\"false\"}",
                MarkdownToJavaObject.removeMarkdownSyntax("```json\n{\"result\":\"false\"} \n"));
        assertEquals("plain", MarkdownToJavaObject.removeMarkdownSyntax("plain"));
    }
}

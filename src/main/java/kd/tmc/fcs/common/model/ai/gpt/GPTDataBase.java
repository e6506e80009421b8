/*
 * Serializable bean pairing a model value with a task id; it can be filled field by field through
 * the no-argument constructor and setters, or in one step through the two-argument constructor.
 */
package kd.tmc.fcs.common.model.ai.gpt;

import java.io.Serializable;

public class GPTDataBase implements Serializable {

    private String llmValue;
    private String taskId;

    public GPTDataBase() {
    }

    public GPTDataBase(String llmValue, String taskId) {
        this.llmValue = llmValue;
        this.taskId = taskId;
    }

    public String getLlmValue() {
        return llmValue;
    }

    public void setLlmValue(String llmValue) {
        this.llmValue = llmValue;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}

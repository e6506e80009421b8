/*
 * Plain holder for a risk verdict with summary and detail texts, filled from model JSON by
 * MarkdownToJavaObject.
 */
package kd.tmc.fcs.common.model.ai.gpt;

public class CustomRiskResult {

    /**
     * 结果：是否有风险；true：有，false ： 无',
     */
    private String result;

    /**
     * The verdict is kept as text, so it is read as a string such as true rather than as a
     * boolean; the fallback result sets it to true.
     */
    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * 结果描述
     */
    private String resultsummary;


    public String getResultsummary() {
        return resultsummary;
    }

    public void setResultsummary(String resultsummary) {
        this.resultsummary = resultsummary;
    }


    /**
     * 结果详述
     */
    private String resultdetail;

    public String getResultdetail() {
        return resultdetail;
    }

    public void setResultdetail(String resultdetail) {
        this.resultdetail = resultdetail;
    }
}

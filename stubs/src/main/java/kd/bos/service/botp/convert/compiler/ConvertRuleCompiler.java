/*
 * Stand-in for the host platform: compiles the run condition of a rule.
 */
package kd.bos.service.botp.convert.compiler;

import kd.bos.service.botp.convert.SingleRuleContext;

public class ConvertRuleCompiler {

    private final SingleRuleContext ruleContext;

    public ConvertRuleCompiler(SingleRuleContext ruleContext) {
        this.ruleContext = ruleContext;
    }

    public CRConditionCompiler compileRunCondition() {
        return new CRConditionCompiler(ruleContext.getRule().getRunCondition(),
                ruleContext.getContext().getSourceMainType());
    }

    public CRConditionCompiler getRuleCondCompiler() {
        return compileRunCondition();
    }
}

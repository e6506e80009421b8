/*
 * Decides which source bills, entry rows or flattened rows satisfy a bill conversion run
 * condition, for building business association relations. One of the init overloads stores a
 * ConvertContext and a SingleRuleContext in the shared fields, and every other method reads the
 * source entity type and the compiled run condition from them, so init must run first. The
 * id-based methods query the source entity for the given ids. They select the primary key plus
 * every source field that the expression and grid-filter executors use, each under a generated
 * alias, and keep the rows for which both executors return true. The row-based methods evaluate
 * already-loaded plain rows the same way without a query, and the entry method pairs flattened
 * rows with bill entries by position.
 */
package kd.tmc.fcs.common.helper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.algo.DataSet;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.BillEntityType;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.botp.CRCondition;
import kd.bos.entity.botp.ConvertRuleElement;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.ORM;
import kd.bos.orm.query.QFilter;
import kd.bos.service.botp.convert.ConvertContext;
import kd.bos.service.botp.convert.SingleRuleContext;
import kd.bos.service.botp.convert.compiler.CRConditionCompiler;
import kd.bos.service.botp.convert.compiler.ConvertRuleCompiler;
import kd.bos.service.botp.convert.getvaluemode.GetConstValue;
import kd.bos.service.botp.convert.getvaluemode.IGetValueMode;
import kd.bos.service.botp.convert.var.IVariableMode;
import kd.bos.service.botp.convert.var.SourceFieldVariable;
import kd.bos.servicehelper.QueryServiceHelper;

/**
 * 业务关联关系生成单据转换条件判断
 */
public class ConditionFactory {

    private static final Log logger = LogFactory.getLog(ConditionFactory.class);
    /**
     * Holds the source main entity type; it is set only through init.
     */
    protected ConvertContext context;
    /**
     * Holds the rule whose compiler yields both the run condition and the grid-filter executor; it
     * is set only through init.
     */
    protected SingleRuleContext ruleContext;

    /**
     * Builds a minimal conversion setup from a bare condition: only the source entity type and the
     * run condition are filled in, so the compiler built here sees a rule with no other settings.
     */
    public void init(CRCondition conditionObj, String entityName){
        // 转换上下文
        ConvertContext context = new ConvertContext();
        // 根据上游单据实体类型标识获取动态对象类型
        BillEntityType srcMainType=(BillEntityType) EntityMetadataCache.getDataEntityType(entityName);
        context.setSourceMainType(srcMainType);
        // 单据转换规则
        ConvertRuleElement rule = new ConvertRuleElement();
        rule.setRunCondition(conditionObj);
        // 单个规则上下文
        SingleRuleContext ruleContext = new SingleRuleContext();
        ruleContext.setContext(context);
        ruleContext.setRule(rule);
        // 编译单个转换规则
        ConvertRuleCompiler ruleCompiler =new ConvertRuleCompiler(ruleContext);
        // The compiler is created with the rule context and then stored back into it, because
        // every method here reaches it through ruleContext.getRuleCompiler().
        ruleContext.setRuleCompiler(ruleCompiler);
        // The local variables shadow the fields, so the fields are assigned only here, at the end.
        this.context = context;
        this.ruleContext = ruleContext;
    }

    /**
     * Reuses a context and rule context prepared elsewhere; no compiler is created, so ruleContext
     * must already carry one.
     */
    public void init(ConvertContext context, SingleRuleContext ruleContext) {
        this.context = context;
        this.ruleContext = ruleContext;
    }

    /**
     * 当表达式执行器为单纯表格条件的解析时，直接将表格条件的QFilter占位符用传送ID过滤替换即可，避免每次去组装SelectFields
     * @param runCondCompiler 运行条件编译器
     * @param srcBillIds 传送ID
     * @return 传送ID
     */
    private Set<Long> getIdsOnlyGridFilter(CRConditionCompiler runCondCompiler, Set<Long> srcBillIds){
        // Used only when the expression is constant true, so the grid filters alone decide; the
        // database applies them together with the id restriction, and no field values have to be
        // read.
        BillEntityType srcMainType = this.context.getSourceMainType();
        String entityNumber = srcMainType.getName();
        QFilter idFilter = new QFilter("id", QFilter.in, srcBillIds.toArray());
        // The id filter is appended to the list returned by getGridQFilters itself, and then the
        // whole list is turned into the filter array.
        runCondCompiler.getGridQFilters().add(idFilter);
        QFilter[] filters = runCondCompiler.getGridQFilters().toArray(new QFilter[0]);
        logger.info("getIdsOnlyGridFilter:" + Arrays.toString(filters));
        // Only the id column is selected, so the result is the subset of srcBillIds that exist and
        // pass every grid filter; for example, ids {1,2,3} with a filter matching bills 1 and 3
        // give {1,3}.
        DynamicObjectCollection col = QueryServiceHelper.query(entityNumber, "id", filters);
        for (DynamicObject co : col) {
            logger.info("处理后的ID:" + co.getLong("id"));
        }
        // Collecting into a set collapses duplicates if the query returns several rows for one
        // bill.
        Set<Long> ids = col.stream().map(o -> o.getLong("id")).collect(Collectors.toSet());
        logger.info("ids:"+ids.size());

        return ids;
    }

    /**
     * 执行转换规则条件
     * @param srcBillIds 传送ID
     * @return 符合的ids
     */
    public Set<Long> runCondition(Set<Long> srcBillIds){
        // 编译转换规则
        ConvertRuleCompiler ruleCompiler = this.ruleContext.getRuleCompiler();
        // 编译运行条件
        CRConditionCompiler runCondCompiler = ruleCompiler.compileRunCondition();
        // 当运行条件为空时，直接返回源单id
        if(runCondCompiler.getGridQFilters().isEmpty() && isExpressionExecuter()){
            // A constant-true expression with no grid filters means every id passes, so the
            // caller's own set is returned without any query.
            return srcBillIds;
        // 当表达式执行器为单纯表格条件的解析时，直接将表格条件的QFilter占位符用传送ID过滤替换即可，避免每次去组装SelectFields
        }else if(!runCondCompiler.getGridQFilters().isEmpty() && isExpressionExecuter()){
            // A constant-true expression with grid filters lets the filters go into the query, so
            // the per-row executors are skipped.
            return getIdsOnlyGridFilter(runCondCompiler, srcBillIds);
        }
        // 当运行条件表达式不为常量true时，直接添加ID过滤条件，并读取字段（非所有字段）的取值；
        //      之后，既要满足表达式的条件要求，又要满足分录条件要求

        // 根据源单单据类型、单据ID和条件表达式字段执行转换条件，过滤可执行传送的源单ID
        List<QFilter> qFilters = new ArrayList<>(10);
        // 源单单据类型
        BillEntityType srcMainType = this.context.getSourceMainType();
        // From here on the expression is not constant true, so each row must be read and evaluated
        // in memory by both executors.
        String entityNumber=srcMainType.getName();
        // 源单主键字段
        String pkFieldName = srcMainType.getPrimaryKey().getName();
        String fldAlias;
        // Maps each field's full key to the column alias used in the select list; the primary key
        // is its own alias, so the map's size starts at one.
        Map<String,String> fieldAlias = new HashMap<>(16);
        List<String> selectFields = new ArrayList<>(10);
        // 构建查询主键字段
        fieldAlias.put(pkFieldName, pkFieldName);
        selectFields.add(pkFieldName);
        // 表达式或程序执行过程
        IGetValueMode expressExecutor = runCondCompiler.getExpressionExecuter();
        // The grid-filter executor comes from the rule compiler's getRuleCondCompiler(), not from
        // runCondCompiler, and both executors must return true for a row to pass.
        IGetValueMode gridFilterExecutor = ruleContext.getRuleCompiler().getRuleCondCompiler().getGridFilterExecuter();
        // 添加解析表达式和程序等用到的字段
        addSourceFields(expressExecutor.getVars(), selectFields, fieldAlias);
        // Aliases continue from the current map size, so with the key already present the
        // expression's fields get f1, f2, and the grid fields follow with f3 onward without
        // clashing; a field used by both is selected only once.
        addSourceFields(gridFilterExecutor.getVars(), selectFields, fieldAlias);
        // The select list is the key name followed by entries of the form "full property name f1",
        // separated by commas.
        String selectString = StringUtils.join(selectFields.toArray(),",");

        // 构建查询ID过滤条件
        QFilter idFilter = new QFilter("id", QFilter.in, srcBillIds.toArray());
        // Only the id restriction goes to the database here; grid conditions are checked per row
        // by gridFilterExecutor instead.
        qFilters.add(idFilter);

        QFilter[] arrQFilters = new QFilter[qFilters.size()];
        arrQFilters = qFilters.toArray(arrQFilters);

        ORM orm = ORM.create();
        DynamicObjectCollection rows = null;
        // The DataSet is closed by try-with-resources after it is copied into a plain collection,
        // so rows stay usable afterwards.
        try(DataSet ds = orm.queryDataSet(this.getClass().getName(),
                entityNumber, selectString, arrQFilters)) {

            rows = orm.toPlainDynamicObjectCollection(ds);
        }

        // Translates each full field key to the DynamicProperty of its alias column in the result
        // type, which is how the executors read the values.
        Map<String,DynamicProperty> fieldPropertys = new HashMap<>(fieldAlias.size());
        // Property lookup uses the result type's alias names, such as "f1", not the full field
        // names.
        DynamicObjectType dynamicObjectType = rows.getDynamicObjectType();
        for (Map.Entry<String, String> aliasItem : fieldAlias.entrySet()) {
            // 源字段完整标识
            String fldKey = aliasItem.getKey();
            // 别名
            fldAlias = aliasItem.getValue();
            DynamicProperty property = (DynamicProperty) dynamicObjectType.getProperties().get(fldAlias);
            fieldPropertys.put(fldKey,property);
        }

        // Maps the string form of each requested id back to the caller's Long, so a row's key
        // matches whatever Java type the query returns it as.
        Map<String, Long> memIdSet = new HashMap<>(srcBillIds.size());
        for (Long id : srcBillIds) {
            String idString = String.valueOf(id);
            memIdSet.put(idString, id);
        }
        Set<Long> myBillIds = new HashSet<>(16);
        // A bill with several result rows passes if any one of them satisfies both executors; the
        // set keeps each id once.
        for (DynamicObject row : rows) {
            // 表达式执行器
            if((Boolean) expressExecutor.getValue(fieldPropertys,row)
                    && (Boolean) gridFilterExecutor.getValue(fieldPropertys,row)){

                // The key was selected without an alias, so it is read by its own name.
                Object billId = row.get(pkFieldName);

                String idString = String.valueOf(billId);

                Long memBillId = memIdSet.get(idString);
                myBillIds.add(memBillId);
            }
        }

        // An id missing from the result was either absent from the database or failed a condition
        // on every one of its rows.
        return myBillIds;
    }


    /**
     * True only when the compiled run expression is a GetConstValue whose value is true; grid
     * filters are not considered. It calls compileRunCondition again on each call rather than
     * reusing the caller's compiler.
     */
    public boolean isExpressionExecuter(){
        // 编译转换规则
        ConvertRuleCompiler ruleCompiler = this.ruleContext.getRuleCompiler();
        // 编译运行条件
        CRConditionCompiler runCondCompiler = ruleCompiler.compileRunCondition();
        return runCondCompiler.getExpressionExecuter() instanceof GetConstValue
                && (Boolean) ((GetConstValue) runCondCompiler.getExpressionExecuter()).getConstValue();
    }

    /**
     * 执行转换规则条件
     * @param srcBillIds 传送ID
     * @param amtFieldProp 金额字段
     * @param entryIdFieldProp 分录ID字段
     * @return 符合条件的分录ID与金额
     */
    public Map<String,BigDecimal> runCondition(Set<Long> srcBillIds, String amtFieldProp,String entryIdFieldProp){
        // Keys are entry ids as strings and values are amounts; a repeated entry id keeps the
        // amount from the last row read.
        Map<String,BigDecimal> myBillIds = new HashMap<>(16);
        String fldAlias;
        // 编译转换规则
        ConvertRuleCompiler ruleCompiler = this.ruleContext.getRuleCompiler();
        // 编译运行条件
        CRConditionCompiler runCondCompiler = ruleCompiler.compileRunCondition();
        // 源单单据类型
        BillEntityType srcMainType = this.context.getSourceMainType();
        String entityNumber=srcMainType.getName();
        // 源单主键字段
        String pkFieldName = srcMainType.getPrimaryKey().getName();

        List<QFilter> qFilters = new ArrayList<>(10);
        // 构建查询ID过滤条件
        QFilter idFilter = new QFilter("id", QFilter.in, srcBillIds.toArray());
        // Unlike the set-based overload, grid filters are never added to this query; they are
        // either absent or checked per row.
        qFilters.add(idFilter);
        QFilter[] arrQFilters = new QFilter[qFilters.size()];
        arrQFilters = qFilters.toArray(arrQFilters);
        // 当运行条件表达式为常量true且无表格过滤条件时，添加ID过滤条件，无需读取字段（必须）的取值
        if(runCondCompiler.getGridQFilters().isEmpty()
                && runCondCompiler.getExpressionExecuter() instanceof GetConstValue
                && (Boolean) ((GetConstValue) runCondCompiler.getExpressionExecuter()).getConstValue()){
            // Fast path: there is nothing to evaluate, so only the entry-id and amount columns are
            // selected for every row of the given bills.
            ORM orm = ORM.create();
            DynamicObjectCollection rows = null;
            try(DataSet ds = orm.queryDataSet(this.getClass().getName(),
                    entityNumber, entryIdFieldProp + "," + amtFieldProp, arrQFilters)) {

                rows = orm.toPlainDynamicObjectCollection(ds);
            }
            for (DynamicObject row : rows) {
                Object entryId = row.get(entryIdFieldProp);
                Object amt = row.get(amtFieldProp);
                // The amount passes through its string form into BigDecimal, so 100.50 becomes new
                // BigDecimal("100.50").
                myBillIds.put(String.valueOf(entryId), new BigDecimal(String.valueOf(amt)));
            }
            return myBillIds;
        }
        // 当运行条件表达式为常量true但有表格过滤条件时，需添加ID过滤条件，并读取字段（非所有字段）的取值；
        //      之后，既要满足表达式的条件要求，又要满足分录条件要求
        // 当运行条件表达式不为常量true时，直接添加ID过滤条件，并读取字段（非所有字段）的取值；
        //      之后，既要满足表达式的条件要求，又要满足分录条件要求
        Map<String,String> fieldAlias = new HashMap<>(16);
        List<String> selectFields = new ArrayList<>(10);
        // 构建查询主键/金额字段
        fieldAlias.put(pkFieldName, pkFieldName); // pk_id
        fieldAlias.put(amtFieldProp, amtFieldProp); //金额
        fieldAlias.put(entryIdFieldProp, entryIdFieldProp); //分录ID
        selectFields.add(pkFieldName);
        selectFields.add(amtFieldProp);
        selectFields.add(entryIdFieldProp);
        // 表达式或程序执行过程
        IGetValueMode expressExecutor = runCondCompiler.getExpressionExecuter();
        IGetValueMode gridFilterExecutor = ruleContext.getRuleCompiler().getRuleCondCompiler().getGridFilterExecuter();
        // 添加解析表达式和程序等用到的字段
        addSourceFields(expressExecutor.getVars(), selectFields, fieldAlias);
        // With three distinct fixed columns already mapped, generated aliases start at f3.
        addSourceFields(gridFilterExecutor.getVars(), selectFields, fieldAlias);
        String selectString = StringUtils.join(selectFields.toArray(),",");

        ORM orm = ORM.create();
        DynamicObjectCollection rows = null;
        try(DataSet ds = orm.queryDataSet(this.getClass().getName(),
                entityNumber, selectString, arrQFilters)) {

            rows = orm.toPlainDynamicObjectCollection(ds);
        }
        Map<String,DynamicProperty> fieldPropertys = new HashMap<>(fieldAlias.size());
        DynamicObjectType dynamicObjectType = rows.getDynamicObjectType();
        for (Map.Entry<String, String> aliasItem : fieldAlias.entrySet()) {
            // 源字段完整标识
            String fldKey = aliasItem.getKey();
            // 别名
            fldAlias = aliasItem.getValue();
            DynamicProperty property = (DynamicProperty) dynamicObjectType.getProperties().get(fldAlias);
            fieldPropertys.put(fldKey,property);
        }

        // Each passing row adds one entry, and a row failing either executor is dropped, so a bill
        // can contribute only some of its entries.
        for (DynamicObject row : rows) {
            // 表达式执行器
            if((Boolean) expressExecutor.getValue(fieldPropertys,row)
                    && (Boolean) gridFilterExecutor.getValue(fieldPropertys,row)){

                Object entryId = row.get(entryIdFieldProp);
                Object amt = row.get(amtFieldProp);
                myBillIds.put(String.valueOf(entryId),new BigDecimal(String.valueOf(amt)));
            }
        }
        return myBillIds;
    }

    /**
     * 执行转换规则条件
     * @param row 数据行
     * @return 转换条件和表格条件过滤结果
     */
    public Boolean isMatchCondition(DynamicObject row) {
        // 编译转换规则
        // 编译运行条件
        CRConditionCompiler runCondCompiler = this.ruleContext.getRuleCompiler().compileRunCondition();
        // Compiles the run condition on every call; callers that loop over rows use the
        // two-argument overload with a compiler obtained once.
        return isMatchCondition(row,runCondCompiler);
    }

    /**
     * 执行转换规则条件
     * @param row 数据行
     * @param runCondCompiler 编译后的转换规则
     * @return 转换条件和表格条件过滤结果
     */
    public Boolean isMatchCondition(DynamicObject row, CRConditionCompiler runCondCompiler) {
        String fldAlias;
        // 当运行条件为空时，直接返回true
        if(runCondCompiler.getGridQFilters().isEmpty()
                && runCondCompiler.getExpressionExecuter() instanceof GetConstValue
                && (Boolean) ((GetConstValue) runCondCompiler.getExpressionExecuter()).getConstValue()){
            // A constant-true expression with no grid filters matches any row without reading it.
            return true;
        }

        // 源单单据类型
        BillEntityType srcMainType = this.context.getSourceMainType();
        // 源单主键字段
        String pkFieldName = srcMainType.getPrimaryKey().getName();
        // No query happens here, so every field is mapped to its own name; the row must already
        // expose properties named after the variables' keys.
        Map<String,String> fieldAlias = new HashMap<>(16);
        // 构建查询主键字段
        fieldAlias.put(pkFieldName, pkFieldName);
        // 表达式或程序执行过程
        IGetValueMode expressExecutor = runCondCompiler.getExpressionExecuter();
        IGetValueMode gridFilterExecutor = ruleContext.getRuleCompiler().getRuleCondCompiler().getGridFilterExecuter();
        // 添加解析表达式和程序等用到的字段
        for (IVariableMode var : expressExecutor.getVars()) {
            // Only source-field variables need a property; other kinds of variable are left to the
            // executor.
            if (var instanceof SourceFieldVariable) {
                fieldAlias.put(var.getVar(), var.getVar());
            }
        }
        for (IVariableMode var : gridFilterExecutor.getVars()) {
            if (var instanceof SourceFieldVariable) {
                fieldAlias.put(var.getVar(), var.getVar());
            }
        }

        Map<String,DynamicProperty> fieldPropertys = new HashMap<>(fieldAlias.size());
        // Properties are looked up on the row's own type, not on a query result type.
        DynamicObjectType dynamicObjectType = row.getDynamicObjectType();
        for (Map.Entry<String, String> aliasItem : fieldAlias.entrySet()) {
            // 源字段完整标识
            String fldKey = aliasItem.getKey();
            // 别名
            fldAlias = aliasItem.getValue();
            DynamicProperty property = (DynamicProperty) dynamicObjectType.getProperties().get(fldAlias);
            fieldPropertys.put(fldKey,property);
        }

        // Both executors must return true, and && short-circuits, so the grid filter is not
        // evaluated once the expression fails.
        return (Boolean) expressExecutor.getValue(fieldPropertys,row) && (Boolean) gridFilterExecutor.getValue(fieldPropertys,row);
    }

    /**
     * 添加解析表达式和程序等用到的字段
     * @param vars 表达式变量
     * @param selectFldStrings 查询字段
     * @param fieldAlias 字段与别名对照
     */
    private void addSourceFields(List<IVariableMode> vars,
                                         List<String> selectFldStrings,
                                         Map<String, String> fieldAlias){
        // 字段别名开始序号
        int fieldIndex = fieldAlias.size();
        // 字段别名
        String fldAlias;
        // 表达式或程序执行过程
        for (IVariableMode var : vars){
            // Skips non-field variables and fields already mapped, so no field is selected twice
            // and existing aliases are kept.
            if(var instanceof SourceFieldVariable && !fieldAlias.containsKey(var.getVar())){
                // 当前上游字段变量
                SourceFieldVariable srcField = (SourceFieldVariable)var;
                // 设置字段取值别名
                fldAlias = "f"+fieldIndex;
                // Selects the full property name under the alias, for example "fullName f2", and
                // records the variable key against that alias so its result property can be found
                // later.
                String selectFldString = srcField.getFullPropName() + " " + fldAlias;
                selectFldStrings.add(selectFldString);
                fieldAlias.put(var.getVar(),fldAlias);
                // The counter advances only when a field is added, which keeps the aliases
                // consecutive.
                fieldIndex++;
            }
        }
    }

    /**
     * 判断单据集合的任一单据的分录是否匹配运行条件表达式
     * @param rows 数据行
     * @return true 存在任一单据的分录匹配运行条件表达式的单据
     */
    public Boolean isMatchConditionBills(List<DynamicObject> rows){
        // 编译运行条件
        CRConditionCompiler runCondCompiler = this.ruleContext.getRuleCompiler().compileRunCondition();
        // 当运行条件为空时，直接返回true
        if(runCondCompiler.getGridQFilters().isEmpty()
                && runCondCompiler.getExpressionExecuter() instanceof GetConstValue
                && (Boolean) ((GetConstValue) runCondCompiler.getExpressionExecuter()).getConstValue()){
            // A constant-true expression with no grid filters returns true even for an empty list.
            return true;
        }
        // Stops at the first matching row, and an empty list gives false; the compiler is obtained
        // once and passed to each check.
        for (DynamicObject row : rows){
            if (isMatchCondition(row, runCondCompiler)){
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the condition's fields from the other ConditionFactory with duplicates removed; the
     * HashSet gives no fixed order.
     */
    public List<String> getAllFields(CRCondition targetCondition) {
        Set<String> fields = new HashSet<>();
        fields.addAll(new kd.bos.ext.tmc.utils.helper.ConditionFactory().getAllFields(targetCondition));
        return new ArrayList<>(fields);
    }

    /**
     * Delegates flattening of the bill to the same-named helper in kd.bos.ext.tmc.utils.helper and
     * returns its list unchanged.
     */
    public List<DynamicObject> convertToPlainObjects(DynamicObject bill,List<String> fields) {
        return new kd.bos.ext.tmc.utils.helper.ConditionFactory().convertToPlainObjects(bill,fields);
    }

    /**
     * 获取符合转换规则的分录数据行，底表数据和分录是一一对应的顺序关系
     * @param bill 业务对象
     * @param entryEntity 分录字段标识
     * @param condition 条件对象
     * @return 符合条件的分录
     */
    public List<DynamicObject> getMatchConditionEntries(DynamicObject bill, String entryEntity, CRCondition condition) {
        // Starts empty, so a null flattening or no matching entry yields an empty list, never
        // null.
        List<DynamicObject> result = new ArrayList<>();
        // 从条件树解析字段
        List<String> fields = getAllFields(condition);
        // 平铺数据
        List<DynamicObject> plainRows = convertToPlainObjects(bill, fields);
        // 获取分录集合
        DynamicObjectCollection entries = bill.getDynamicObjectCollection(entryEntity);
        // 需要确保底表数据（plainRows）和分录是一一对应的顺序关系
        if (plainRows == null || plainRows.size() != entries.size()) {
            // When the counts differ, rows cannot be paired with entries, so the whole bill is
            // judged instead: if any flattened row matches, every entry is returned, otherwise
            // none. For example, 3 flattened rows against 2 entries with one matching row returns
            // both entries.
            logger.warn("平铺行数({})与分录数({})不一致，回退到全部分录: entity={}",
                    plainRows == null ? 0 : plainRows.size(), entries.size(), entryEntity);
            if (plainRows != null){
                if (isMatchConditionBills(plainRows)){
                    result = entries.stream().collect(Collectors.toList());
                }
            }
            return result;
        }
        // 属性集合匹配
        CRConditionCompiler runCondCompiler = ruleContext.getRuleCompiler().compileRunCondition();
        // Row i is taken to describe entry i, so the entry at the same index is kept when its row
        // matches; rows matching at indexes 0 and 2 keep entries 0 and 2, in order.
        for (int i = 0; i < entries.size(); i++) {
            // Boolean.TRUE.equals treats a null result as no match.
            if (Boolean.TRUE.equals(isMatchCondition(plainRows.get(i), runCondCompiler))) {
                result.add(entries.get(i));
            }
        }
        return result;
    }


}

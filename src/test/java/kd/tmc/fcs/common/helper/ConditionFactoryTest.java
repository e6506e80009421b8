/*
 * Checks how ConditionFactory filters saved bills by a CRCondition's grid filters and row
 * expression. saveBills registers one bill type with an amount entry and saves bills 1 to 3 before
 * all tests. condition and factory build a condition and bind it to that entity. The tests cover
 * filtering ids, the map of entry amounts, and matching rows and entries of a loaded bill.
 */
package kd.tmc.fcs.common.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.entity.BillEntityType;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.entity.EntryType;
import kd.bos.entity.botp.CRCondition;
import kd.bos.entity.property.EntryProp;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.SaveServiceHelper;

class ConditionFactoryTest {

    private static final String ENTITY = "fcs_test_srcbill";
    private static final Set<Long> IDS = Set.of(1L, 2L, 3L, 99L);
    private static BillEntityType type;

    @BeforeAll
    static void saveBills() {
        type = new BillEntityType(ENTITY);
        type.addProperty(new DynamicProperty("billamount", "金额"));
        type.addProperty(new DynamicProperty("status", "状态"));
        EntryType entryType = new EntryType("entryentity");
        entryType.addProperty(new DynamicProperty("amount", "分录金额"));
        type.addProperty(new EntryProp("entryentity", "分录", entryType));
        EntityMetadataCache.putDataEntityType(type);
        // Bill 1: 100, status C, entries 60 and 40. Bill 2: 500, status A, entry 500. Bill 3: 300,
        // status C, entries 300 and 10.
        save(1L, 100, "C", 60, 40);
        save(2L, 500, "A", 500);
        save(3L, 300, "C", 300, 10);
    }

    private static DynamicObject save(long id, int billAmount, String status, int... amounts) {
        DynamicObject bill = new DynamicObject(type);
        bill.set("id", id);
        bill.set("billamount", new BigDecimal(billAmount));
        bill.set("status", status);
        for (int i = 0; i < amounts.length; i++) {
            DynamicObject entry = bill.getDynamicObjectCollection("entryentity").addNew();
            entry.set("id", id * 10 + i + 1);
            entry.set("amount", new BigDecimal(amounts[i]));
        }
        SaveServiceHelper.save(bill);
        return bill;
    }

    private static CRCondition condition(QFilter[] expression, QFilter... gridFilters) {
        CRCondition condition = new CRCondition();
        condition.setExpression(expression);
        condition.setGridFilters(gridFilters);
        return condition;
    }

    private static ConditionFactory factory(CRCondition condition) {
        ConditionFactory factory = new ConditionFactory();
        factory.init(condition, ENTITY);
        return factory;
    }

    @Test
    void noConditionGivesAllIdsWithoutAQuery() {
        ConditionFactory factory = factory(new CRCondition());
        assertTrue(factory.isExpressionExecuter());
        // assertSame expects the very set passed in, with 99 still present, not a queried copy.
        assertSame(IDS, factory.runCondition(IDS));
    }

    @Test
    void gridFiltersAloneGoIntoTheQuery() {
        // status C keeps bills 1 and 3. Bill 2 is A.
        ConditionFactory factory = factory(condition(new QFilter[0], new QFilter("status", "=", "C")));
        assertEquals(Set.of(1L, 3L), factory.runCondition(IDS));
    }

    @Test
    void expressionIsCheckedPerRow() {
        QFilter[] bigBill = {new QFilter("billamount", ">", 200)};
        assertEquals(Set.of(2L, 3L), factory(condition(bigBill)).runCondition(IDS));
        // billamount > 200 passes bills 2 and 3. Adding status C leaves only 3, so the expression
        // and the grid filters must both hold.
        assertEquals(Set.of(3L), factory(condition(bigBill, new QFilter("status", "=", "C"))).runCondition(IDS));
        // an entry field: a bill passes when any of its entry rows does
        QFilter[] bigEntry = {new QFilter("amount", ">=", 300)};
        // Bill 2 passes with 500 and bill 3 with 300. Bill 1's largest entry is 60.
        assertEquals(Set.of(2L, 3L), factory(condition(bigEntry)).runCondition(IDS));
    }

    @Test
    void entryAmountsThatPassTheCondition() {
        // With no condition, every entry of the three bills comes back: 2 + 1 + 2 = 5, keyed by
        // the entry id as a string.
        Map<String, BigDecimal> all = factory(new CRCondition()).runCondition(IDS, "entryentity.amount", "entryentity.id");
        assertEquals(5, all.size());
        assertEquals(new BigDecimal(40), all.get("12"));

        ConditionFactory factory = factory(condition(new QFilter[]{new QFilter("amount", ">=", 50)},
                new QFilter("status", "=", "C")));
        // Entries 12 (40) and 32 (10) fail amount >= 50, and 21 fails status C. That leaves 11 and
        // 31.
        assertEquals(Map.of("11", new BigDecimal(60), "31", new BigDecimal(300)),
                factory.runCondition(IDS, "entryentity.amount", "entryentity.id"));
    }

    @Test
    void loadedRowsAndEntriesThatPassTheCondition() {
        CRCondition condition = condition(new QFilter[]{new QFilter("amount", ">=", 50)});
        ConditionFactory factory = factory(condition);
        // Bill 4 is saved inside this test with entries 41 = 70, 42 = 20 and 43 = 90.
        DynamicObject bill = save(4L, 100, "C", 70, 20, 90);
        // One plain row per entry, so three rows for bill 4's three entries.
        List<DynamicObject> rows = factory.convertToPlainObjects(bill, factory.getAllFields(condition));
        assertEquals(3, rows.size());
        assertTrue(factory.isMatchCondition(rows.get(0)));
        assertFalse(factory.isMatchCondition(rows.get(1)));
        assertTrue(factory.isMatchConditionBills(rows));
        assertFalse(factory.isMatchConditionBills(List.of()));
        assertTrue(factory(new CRCondition()).isMatchConditionBills(List.of()));

        List<DynamicObject> entries = factory.getMatchConditionEntries(bill, "entryentity", condition);
        // Only 70 and 90 reach 50, so the entries are 41 and 43.
        assertEquals(List.of(41L, 43L), entries.stream().map(e -> e.getLong("id")).collect(Collectors.toList()));
    }

    @Test
    void entriesOfAHeaderConditionStandOrFallTogether() {
        // Bill 5 has amount 100 and entries 70 and 20. A header-only condition keeps or drops all
        // of its entries together, whatever their amounts.
        DynamicObject bill = save(5L, 100, "C", 70, 20);
        CRCondition pass = condition(new QFilter[]{new QFilter("billamount", ">=", 100)});
        assertEquals(2, factory(pass).getMatchConditionEntries(bill, "entryentity", pass).size());
        CRCondition fail = condition(new QFilter[]{new QFilter("billamount", ">", 100)});
        assertTrue(factory(fail).getMatchConditionEntries(bill, "entryentity", fail).isEmpty());
    }
}

/*
 * Stand-in for the sibling module: the base class of bill property constants.
 */
package kd.tmc.fbp.common.property;

public class TmcBillDataProp {
}

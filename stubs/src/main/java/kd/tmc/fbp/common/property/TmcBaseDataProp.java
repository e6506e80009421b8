/*
 * Stand-in for the sibling module: the base class of base data property constants.
 */
package kd.tmc.fbp.common.property;

public class TmcBaseDataProp {
}

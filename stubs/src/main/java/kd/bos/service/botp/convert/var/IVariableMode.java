/*
 * Stand-in for the host platform: a variable that an executor reads.
 */
package kd.bos.service.botp.convert.var;

public interface IVariableMode {

    String getVar();
}

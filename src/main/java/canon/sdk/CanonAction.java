/*
 * Unit of work with one method, cmd(), that the command queue runs.
 */
package canon.sdk;

/**
 * 佳能命令接口
 */
public interface CanonAction {
    void cmd();
}

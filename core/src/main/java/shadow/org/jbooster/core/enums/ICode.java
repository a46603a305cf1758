package shadow.org.jbooster.core.enums;

/**
 * 业务状态类（InternalState, BizState）都需要实现这个接口

 */
public interface ICode {

    /**
     * 状态代码
     *
     * @return int
     */
    int getCode();

    /**
     * 状态描述
     *
     * @return String
     */
    String getName();
}

package shadow.org.jbooster.core.enums;

/**
 * 业务状态类（InternalState, BizState）都需要实现这个接口

 */
public interface IStringCode {

    /**
     * 状态代码
     * 
     * @return String
     */
    String getCode();

    /**
     * 状态描述
     * 
     * @return String
     */
    String getName();
}

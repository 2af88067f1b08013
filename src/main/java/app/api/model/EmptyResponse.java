package app.api.model;

import java.io.Serializable;

/**
 * <p/>
 * 用来表示不需要数据的统一响应.
 * <p/>
 *
 */
public class EmptyResponse extends BaseResponse implements Serializable {
}

package cn.ralvotra.android.event;

/**
 * 功能描述：token错误事件
 */
public class TokenErrorEvent {
}

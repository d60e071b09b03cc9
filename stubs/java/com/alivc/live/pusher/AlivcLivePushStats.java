/* Stand-in for Aliyun live pusher AlivcLivePushStats (not served): the pusher's states. */
package com.alivc.live.pusher;

public enum AlivcLivePushStats { IDLE, INIT, PREVIEWED, PUSHED, PAUSED }

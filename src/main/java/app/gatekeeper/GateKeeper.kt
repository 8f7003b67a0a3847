package app.gatekeeper

/**
 * 单个开关实体类
 *
 * [name]: 开关名
 * [value]: 开关 open or close
 */
data class GateKeeper(
    val name :String,
    val value: Boolean
)

/*
 * Mutable holder of nullable string fields; being Serializable, instances can be stored in an
 * Intent or Bundle.
 */
package com.lorneno.talk.ui.team.aa.bean

import java.io.Serializable

class AaBean : Serializable {
    var id:String? = null
    var name:String? = null
    var headUri:String? = null
    var price:String? = null
    var type:String? = null
}

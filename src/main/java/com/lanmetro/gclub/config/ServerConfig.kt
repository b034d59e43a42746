package com.lanmetro.gclub.config

import com.norbevex.envvariable.annotation.VariableProp
import com.norbevex.envvariable.model.Variable

/**
 *  服务器地址配置
 */
interface ServerConfig {

    class Moge {
        class Debug : Variable.Item("测试", "http://app.dev.studio.example", true)
        class Release : Variable.Item("生产", "http://api.shop.club.example")
        class Default : Variable.DefaultItemProvider {
            override fun a(): Class<out Variable.Item> = Release::class.java
        }
    }

    class FeedCheck {
        class Debug : Variable.Item("测试", "http://dev.api.canteen.example", true)
        class Release : Variable.Item("生产", "http://pad.api.club.example")
        class Default : Variable.DefaultItemProvider {
            override fun a(): Class<out Variable.Item> = Release::class.java
        }
    }

    class Pay {
        class Debug : Variable.Item("测试", "http://apppay.dev.studio.example", true)
        class Release : Variable.Item("生产", "http://pay.club.example")
        class Default : Variable.DefaultItemProvider {
            override fun a(): Class<out Variable.Item> = Release::class.java
        }
    }

    class Auth {
        class Debug : Variable.Item("测试", "http://203.0.113.10:8080/ZX-PermissionSystem/appApi/", true)
        class Release : Variable.Item("生产", "http://auth.club.example:8099/ZX-PermissionSystem//appApi/")
        class Default : Variable.DefaultItemProvider {
            override fun a(): Class<out Variable.Item> = Release::class.java
        }
    }

    class Pop {
        class Debug : Variable.Item("测试", "http://203.0.113.10:8098/pop/api/mobile/", true)
        class Release : Variable.Item("生产", "http://pop.club.example:8095/pop/api/mobile/")
        class Default : Variable.DefaultItemProvider {
            override fun a(): Class<out Variable.Item> = Release::class.java
        }
    }

    class SSO {
        class Debug : Variable.Item("测试", "http://203.0.113.10:9080/RestAPI/", true)
        class Release : Variable.Item("生产", "http://sso.club.example:9096/RestAPI/")
        class Default : Variable.DefaultItemProvider {
            override fun a(): Class<out Variable.Item> = Release::class.java
        }
    }

    class CheckIn {
        class Debug : Variable.Item("测试", "http://203.0.113.10:8095/oa/", true)
        class Release : Variable.Item("生产", "http://oa.club.example:8094/oa/")
        class Default : Variable.DefaultItemProvider {
            override fun a(): Class<out Variable.Item> = Release::class.java
        }
    }

    class Office {
        companion object {
            const val prodDomain = "roomrent_prodDomain"
            const val testDomain = "roomrent_testDomain"
        }

        class Release : Variable.Item("生产", prodDomain)
        class Debug : Variable.Item("测试", testDomain)
        class Default : Variable.DefaultItemProvider {
            override fun a(): Class<out Variable.Item> = Release::class.java
        }
    }

    class OA {
        companion object {
            const val prodDomain = "oav2"
            const val testDomain = "oav2_test"
        }

        class Release : Variable.Item("生产", prodDomain)
        class Debug : Variable.Item("测试", testDomain)
        class Default : Variable.DefaultItemProvider {
            override fun a(): Class<out Variable.Item> = Release::class.java
        }
    }

    class PayCode {
        class Debug : Variable.Item("测试", "http://pop.club.example:8055/", true)
        class Release : Variable.Item("生产", "http://pop.club.example:8055/")
        class Default : Variable.DefaultItemProvider {
            override fun a(): Class<out Variable.Item> = Release::class.java
        }
    }

    class CMS {
        class Debug : Variable.Item("测试", "http://203.0.113.10:8099/zxcms/")
        class Release : Variable.Item("生产", "http://wechat.club.example:8086/")
        class Default : Variable.DefaultItemProvider {
            override fun a(): Class<out Variable.Item> = Release::class.java
        }
    }

    @get:VariableProp(a = "python", b = "Python 服务器", c = Moge.Default::class, d = [Moge.Debug::class, Moge.Release::class])
    val pythonServer: Variable<String>

    @get:VariableProp(a = "daopeng", b = "食堂 Pad 服务器", c = FeedCheck.Default::class, d = [FeedCheck.Debug::class, FeedCheck.Release::class])
    val feedCheckServer: Variable<String>

    @get:VariableProp(a = "pay", b = "支付服务器", c = Pay.Default::class, d = [Pay.Debug::class, Pay.Release::class])
    val payServer: Variable<String>

    @get:VariableProp(a = "auth", b = "闸机授权服务器", c = Auth.Default::class, d = [Auth.Debug::class, Auth.Release::class])
    val authServer: Variable<String>

    @get:VariableProp(a = "pop", b = "POP 服务器", c = Pop.Default::class, d = [Pop.Debug::class, Pop.Release::class])
    val popServer: Variable<String>

    @get:VariableProp(a = "sso", b = "SSO 服务器", c = SSO.Default::class, d = [SSO.Debug::class, SSO.Release::class])
    val ssoServer: Variable<String>

    @get:VariableProp(a = "checkIn", b = "考勤服务器", c = CheckIn.Default::class, d = [CheckIn.Debug::class, CheckIn.Release::class])
    val checkInServer: Variable<String>

    @VariableProp(a = "office", b = "Office 服务器 URL 字段", c = Office.Default::class, d = [Office.Release::class, Office.Debug::class])
    fun roomRentServer(): Variable<String>

    @VariableProp(a = "OA", b = "OA 服务器 URL 字段", c = OA.Default::class, d = [OA.Release::class, OA.Debug::class])
    fun oaServer(): Variable<String>

    @get:VariableProp(a = "payCode", b = "PayCode 服务器", c = PayCode.Default::class, d = [PayCode.Debug::class, PayCode.Release::class])
    val payCodeServer: Variable<String>

    @get:VariableProp(a = "CMS", b = "星河 CMS 服务器", c = CMS.Default::class, d = [CMS.Debug::class])
    val cmsServer: Variable<String>
}

/*
 * Declares one switchable server setting per backend for the env-variable library. Each nested
 * group lists a test and a production Variable.Item, each holding a label and a value, plus a
 * Default provider. Each interface member names its key, label, provider and selectable items
 * through VariableProp. All eleven Default providers return the Release item, so production values
 * are the declared defaults. Items in the Office and OA groups hold constant strings instead of
 * http addresses.
 */
package com.lanmetro.gclub.config

import com.norbevex.envvariable.annotation.VariableProp
import com.norbevex.envvariable.model.Variable

/**
 *  服务器地址配置
 */
interface ServerConfig {

    /**
     * Backs pythonServer under key python; the group name differs from both the key and the
     * property, so find uses by the class names in the annotation.
     */
    class Moge {
        /**
         * Debug items in eight groups pass true as a third argument to Variable.Item; no Release
         * item does.
         */
        class Debug : Variable.Item("测试", "http://app.dev.studio.example", true)
        class Release : Variable.Item("生产", "http://api.shop.club.example")
        class Default : Variable.DefaultItemProvider {
            override fun defaultItemClass(): Class<out Variable.Item> = Release::class.java
        }
    }

    /**
     * Read through feedCheckServer under key daopeng.
     */
    class FeedCheck {
        class Debug : Variable.Item("测试", "http://dev.api.canteen.example", true)
        class Release : Variable.Item("生产", "http://pad.api.club.example")
        class Default : Variable.DefaultItemProvider {
            override fun defaultItemClass(): Class<out Variable.Item> = Release::class.java
        }
    }

    class Pay {
        class Debug : Variable.Item("测试", "http://apppay.dev.studio.example", true)
        class Release : Variable.Item("生产", "http://pay.club.example")
        class Default : Variable.DefaultItemProvider {
            override fun defaultItemClass(): Class<out Variable.Item> = Release::class.java
        }
    }

    class Auth {
        class Debug : Variable.Item("测试", "http://203.0.113.10:8080/ZX-PermissionSystem/appApi/", true)
        class Release : Variable.Item("生产", "http://auth.club.example:8099/ZX-PermissionSystem//appApi/")
        class Default : Variable.DefaultItemProvider {
            override fun defaultItemClass(): Class<out Variable.Item> = Release::class.java
        }
    }

    class Pop {
        class Debug : Variable.Item("测试", "http://203.0.113.10:8098/pop/api/mobile/", true)
        class Release : Variable.Item("生产", "http://pop.club.example:8095/pop/api/mobile/")
        class Default : Variable.DefaultItemProvider {
            override fun defaultItemClass(): Class<out Variable.Item> = Release::class.java
        }
    }

    class SSO {
        class Debug : Variable.Item("测试", "http://203.0.113.10:9080/RestAPI/", true)
        class Release : Variable.Item("生产", "http://sso.club.example:9096/RestAPI/")
        class Default : Variable.DefaultItemProvider {
            override fun defaultItemClass(): Class<out Variable.Item> = Release::class.java
        }
    }

    class CheckIn {
        class Debug : Variable.Item("测试", "http://203.0.113.10:8095/oa/", true)
        class Release : Variable.Item("生产", "http://oa.club.example:8094/oa/")
        class Default : Variable.DefaultItemProvider {
            override fun defaultItemClass(): Class<out Variable.Item> = Release::class.java
        }
    }

    class Office {
        /**
         * Both Office items hold these constants as values, so roomRentServer yields one of these
         * two strings rather than an http address, which its label calls a URL field.
         */
        companion object {
            const val prodDomain = "roomrent_prodDomain"
            const val testDomain = "roomrent_testDomain"
        }

        class Release : Variable.Item("生产", prodDomain)
        class Debug : Variable.Item("测试", testDomain)
        class Default : Variable.DefaultItemProvider {
            override fun defaultItemClass(): Class<out Variable.Item> = Release::class.java
        }
    }

    /**
     * As with Office, OA items carry these constant strings as values, returned by oaServer.
     */
    class OA {
        companion object {
            const val prodDomain = "oav2"
            const val testDomain = "oav2_test"
        }

        class Release : Variable.Item("生产", prodDomain)
        class Debug : Variable.Item("测试", testDomain)
        class Default : Variable.DefaultItemProvider {
            override fun defaultItemClass(): Class<out Variable.Item> = Release::class.java
        }
    }

    /**
     * Both PayCode items carry the same address, so choosing either yields the same value.
     */
    class PayCode {
        class Debug : Variable.Item("测试", "http://pop.club.example:8055/", true)
        class Release : Variable.Item("生产", "http://pop.club.example:8055/")
        class Default : Variable.DefaultItemProvider {
            override fun defaultItemClass(): Class<out Variable.Item> = Release::class.java
        }
    }

    class CMS {
        class Debug : Variable.Item("测试", "http://203.0.113.10:8099/zxcms/")
        class Release : Variable.Item("生产", "http://wechat.club.example:8086/")
        class Default : Variable.DefaultItemProvider {
            override fun defaultItemClass(): Class<out Variable.Item> = Release::class.java
        }
    }

    @get:VariableProp(key = "python", label = "Python 服务器", defaultItemProvider = Moge.Default::class, items = [Moge.Debug::class, Moge.Release::class])
    val pythonServer: Variable<String>

    @get:VariableProp(key = "daopeng", label = "食堂 Pad 服务器", defaultItemProvider = FeedCheck.Default::class, items = [FeedCheck.Debug::class, FeedCheck.Release::class])
    val feedCheckServer: Variable<String>

    @get:VariableProp(key = "pay", label = "支付服务器", defaultItemProvider = Pay.Default::class, items = [Pay.Debug::class, Pay.Release::class])
    val payServer: Variable<String>

    @get:VariableProp(key = "auth", label = "闸机授权服务器", defaultItemProvider = Auth.Default::class, items = [Auth.Debug::class, Auth.Release::class])
    val authServer: Variable<String>

    @get:VariableProp(key = "pop", label = "POP 服务器", defaultItemProvider = Pop.Default::class, items = [Pop.Debug::class, Pop.Release::class])
    val popServer: Variable<String>

    @get:VariableProp(key = "sso", label = "SSO 服务器", defaultItemProvider = SSO.Default::class, items = [SSO.Debug::class, SSO.Release::class])
    val ssoServer: Variable<String>

    @get:VariableProp(key = "checkIn", label = "考勤服务器", defaultItemProvider = CheckIn.Default::class, items = [CheckIn.Debug::class, CheckIn.Release::class])
    val checkInServer: Variable<String>

    /**
     * Items are listed Release first here and in oaServer, unlike the other members. The default
     * still comes from the Default provider, not from list order.
     */
    @VariableProp(key = "office", label = "Office 服务器 URL 字段", defaultItemProvider = Office.Default::class, items = [Office.Release::class, Office.Debug::class])
    fun roomRentServer(): Variable<String>

    @VariableProp(key = "OA", label = "OA 服务器 URL 字段", defaultItemProvider = OA.Default::class, items = [OA.Release::class, OA.Debug::class])
    fun oaServer(): Variable<String>

    @get:VariableProp(key = "payCode", label = "PayCode 服务器", defaultItemProvider = PayCode.Default::class, items = [PayCode.Debug::class, PayCode.Release::class])
    val payCodeServer: Variable<String>

    @get:VariableProp(key = "CMS", label = "星河 CMS 服务器", defaultItemProvider = CMS.Default::class, items = [CMS.Debug::class])
    val cmsServer: Variable<String>
}
